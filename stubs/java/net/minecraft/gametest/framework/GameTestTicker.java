// Stand-in for Minecraft 1.20.1's GameTestTicker: ticks the running tests.
package net.minecraft.gametest.framework;

import java.util.*;

public final class GameTestTicker {
  public static final GameTestTicker f_177648_ = new GameTestTicker();
  private final List<GameTestInfo> running = new ArrayList<>();

  void add(GameTestInfo test) {
    running.add(test);
  }

  public void m_127790_() {
    for (GameTestInfo test : List.copyOf(running)) {
      test.tick();
    }
    running.removeIf(GameTestInfo::isDone);
  }
}
