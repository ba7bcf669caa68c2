// Stand-in for Minecraft 1.20.1's GlobalTestReporter: the one reporter every ended test goes to.
package net.minecraft.gametest.framework;

import org.slf4j.LoggerFactory;

public final class GlobalTestReporter {
  private static TestReporter delegate = test -> LoggerFactory.getLogger("GameTest").error("{} failed", test.m_127633_(), test.m_127642_());

  private GlobalTestReporter() {
  }

  public static void m_177655_(TestReporter reporter) { delegate = reporter; }

  static void onTestFailed(GameTestInfo test) { delegate.m_8014_(test); }

  static void onTestSuccess(GameTestInfo test) { delegate.m_142335_(test); }
}
