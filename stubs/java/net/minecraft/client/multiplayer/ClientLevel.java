// Stand-in for Minecraft 1.20.1's ClientLevel: the client's view of the integrated server's world; spawns the particles
// of the blocks near the player.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
  private final ServerLevel shown;
  private final RandomSource random = new RandomSource();

  public ClientLevel(ServerLevel shown) {
    super(true);
    this.shown = shown;
  }

  @Override
  public BlockState m_8055_(BlockPos pos) { return shown.m_8055_(pos); }

  @Override
  public BlockEntity m_7702_(BlockPos pos) { return shown.m_7702_(pos); }

  @Override
  public RecipeManager m_7465_() { return shown.m_7465_(); }

  @Override
  public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    Particle particle = Minecraft.m_91087_().f_91061_.m_107370_(options, x, y, z, xd, yd, zd);
    if (particle != null) {
      Minecraft.m_91087_().f_91061_.add(particle);
    }
  }

  public void animateTick(double x, double y, double z) {
    // Visits every changed block within 16 on each axis once a tick, while Minecraft's client
    // samples random positions near the player instead.
    for (Map.Entry<BlockPos, BlockState> block : List.copyOf(shown.changedBlocks().entrySet())) {
      BlockPos pos = block.getKey();
      if (Math.abs(pos.m_123341_() - x) <= 16 && Math.abs(pos.m_123342_() - y) <= 16 && Math.abs(pos.m_123343_() - z) <= 16) {
        block.getValue().m_60734_().m_214162_(block.getValue(), this, pos, random);
      }
    }
  }
}
