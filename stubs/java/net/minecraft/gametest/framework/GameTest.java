// Stand-in for Minecraft 1.20.1's GameTest annotation (with Forge's templateNamespace).
package net.minecraft.gametest.framework;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
  String m_177046_() default "";

  String templateNamespace() default "";

  int m_177042_() default 100;
}
