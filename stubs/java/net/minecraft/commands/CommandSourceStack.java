// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, where, and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public class CommandSourceStack {
  private final ServerLevel level;
  private final ServerPlayer player;
  private final Consumer<String> output;

  public CommandSourceStack(ServerLevel level, ServerPlayer player, Consumer<String> output) {
    this.level = level;
    this.player = player;
    this.output = output;
  }

  public ServerLevel m_81372_() { return level; }

  public ServerPlayer m_81375_() throws CommandSyntaxException {
    if (player == null) {
      throw new CommandSyntaxException("A player is required to run this command here");
    }
    return player;
  }

  /**
   * broadcastToOps is ignored here, while Minecraft also relays the message to operators when it
   * is true.
   */
  public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
    output.accept(message.get().getString());
  }

  public void sendFailure(Component message) { output.accept(message.getString()); }
}
