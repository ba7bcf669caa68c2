// Stand-in for Minecraft 1.20.1's TestFunction: a registered game test, its method and its timeout.
package net.minecraft.gametest.framework;

import java.lang.reflect.Method;

public record TestFunction(String name, Method method, int timeout) {
}
