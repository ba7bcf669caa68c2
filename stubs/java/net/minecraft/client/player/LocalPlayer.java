// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's player and its connection.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
  public final ClientPacketListener f_108617_;

  public LocalPlayer(ClientLevel level, double x, double y, double z, ClientPacketListener connection) {
    super(level, x, y, z);
    this.f_108617_ = connection;
  }
}
