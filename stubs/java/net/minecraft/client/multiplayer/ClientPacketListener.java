// Stand-in for Minecraft 1.20.1's ClientPacketListener: hands the player's commands and packets to the integrated server.
package net.minecraft.client.multiplayer;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
  private final MinecraftServer server;
  private final ServerPlayer player;

  public ClientPacketListener(MinecraftServer server, ServerPlayer player) {
    this.server = server;
    this.player = player;
  }

  public void m_246623_(String command) {
    server.execute(() -> server.getCommands().performCommand(player.createCommandSourceStack(), command));
  }

  public void send(Consumer<ServerPlayer> packet) { server.execute(() -> packet.accept(player)); }
}
