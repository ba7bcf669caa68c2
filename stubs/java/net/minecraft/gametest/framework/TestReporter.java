// Stand-in for Minecraft 1.20.1's TestReporter: told of each test that ends.
package net.minecraft.gametest.framework;

public interface TestReporter {
  void m_8014_(GameTestInfo test);

  default void m_142335_(GameTestInfo test) {
  }
}
