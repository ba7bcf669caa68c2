// Stand-in for Minecraft 1.20.1's TestCommand: "test runall" lays every registered test in an empty area of its own and starts it.
package net.minecraft.gametest.framework;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public final class TestCommand {
  private TestCommand() {
  }

  public static void m_127946_(CommandDispatcher<CommandSourceStack> dispatcher) {
    dispatcher.register(Commands.m_82127_("test").then(Commands.m_82127_("runall").executes(context -> {
      CommandSourceStack source = context.getSource();
      ServerLevel level = source.m_81372_();
      int index = 0;
      source.m_288197_(() -> Component.m_237113_("Running all " + GameTestRegistry.getAllTestFunctions().size() + " tests..."), false);
      for (TestFunction function : GameTestRegistry.getAllTestFunctions()) {
        // Tests go in one row 64 blocks apart in a cleared box without structures, unlike
        // Minecraft's grid of placed structures.
        BlockPos origin = new BlockPos(1000 + 64 * index++, 64, 1000);
        level.clearArea(origin, origin.offset(48, 16, 48));
        GameTestInfo test = new GameTestInfo(function, origin, level);
        GameTestTicker.f_177648_.add(test);
        test.start();
      }
      return index;
    })));
  }
}
