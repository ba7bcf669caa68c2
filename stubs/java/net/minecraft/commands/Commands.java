// Stand-in for Minecraft 1.20.1's Commands: the server's dispatcher with the vanilla stop command, then the mods' commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

  public Commands(MinecraftServer server) {
    // Only the stop command is built in here, where Minecraft registers the whole vanilla command
    // set.
    dispatcher.register(m_82127_("stop").executes(context -> {
      context.getSource().m_288197_(() -> Component.m_237113_("Stopping the server"), true);
      server.halt();
      return 1;
    }));
    MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
  }

  public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
    return LiteralArgumentBuilder.literal(name);
  }

  public void performCommand(CommandSourceStack source, String line) {
    String command = line.startsWith("/") ? line.substring(1) : line;
    try {
      dispatcher.execute(command, source);
    } catch (CommandSyntaxException failure) {
      source.sendFailure(Component.m_237113_(failure.getMessage()));
    } catch (RuntimeException failure) {
      source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command: " + failure.getMessage()));
    }
  }
}
