// Stand-in for Minecraft 1.20.1's GameTestInfo: one running test, its area, its per-tick jobs and its outcome.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class GameTestInfo {
  private final TestFunction function;
  final BlockPos origin;
  final ServerLevel level;
  final List<Runnable> eachTick = new ArrayList<>();
  private int ticks;
  private boolean done;
  private Throwable error;

  public GameTestInfo(TestFunction function, BlockPos origin, ServerLevel level) {
    this.function = function;
    this.origin = origin;
    this.level = level;
  }

  public String m_127633_() { return function.name(); }
  public Throwable m_127642_() { return error; }
  public boolean isDone() { return done; }

  void start() {
    try {
      // The test method runs at once here with no structure placed, whereas Minecraft first places
      // the test's structure template.
      function.method().invoke(null, new GameTestHelper(this));
    } catch (InvocationTargetException failure) {
      fail(failure.getCause());
    } catch (ReflectiveOperationException failure) {
      fail(failure);
    }
  }

  void tick() {
    for (Runnable job : List.copyOf(eachTick)) {
      if (done) {
        return;
      }
      try {
        job.run();
      } catch (Throwable failure) {
        fail(failure);
      }
    }
    if (!done && ++ticks > function.timeout()) {
      fail(new IllegalStateException("Didn't succeed or fail within " + function.timeout() + " ticks"));
    }
  }

  void succeed() {
    if (!done) {
      done = true;
      GlobalTestReporter.onTestSuccess(this);
    }
  }

  void fail(Throwable failure) {
    if (!done) {
      done = true;
      error = failure;
      GlobalTestReporter.onTestFailed(this);
    }
  }
}
