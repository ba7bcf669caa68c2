// Stand-in for Minecraft 1.20.1's GameTestRegistry, with Forge's register(Method, Set): methods without @GameTest are skipped.
package net.minecraft.gametest.framework;

import java.lang.reflect.Method;
import java.util.*;

public final class GameTestRegistry {
  private static final List<TestFunction> TEST_FUNCTIONS = new ArrayList<>();

  private GameTestRegistry() {
  }

  /**
   * enabledNamespaces is ignored here, so every annotated method is registered, while Forge's
   * version filters by namespace.
   */
  public static void register(Method method, Set<String> enabledNamespaces) {
    GameTest test = method.getAnnotation(GameTest.class);
    if (test != null) {
      String name = method.getDeclaringClass().getSimpleName() + "." + method.getName();
      TEST_FUNCTIONS.add(new TestFunction(name.toLowerCase(Locale.ROOT), method, test.m_177042_()));
    }
  }

  public static Collection<TestFunction> m_127659_(String className) {
    String prefix = className.toLowerCase(Locale.ROOT) + ".";
    return TEST_FUNCTIONS.stream().filter(test -> test.name().startsWith(prefix)).toList();
  }

  public static Collection<TestFunction> getAllTestFunctions() { return TEST_FUNCTIONS; }
}
