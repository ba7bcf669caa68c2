// Stand-in for Minecraft 1.20.1's Minecraft: the client, showing the integrated server's world to one local player.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
  private static Minecraft instance;
  public final File f_91069_;
  public final ParticleEngine f_91061_ = new ParticleEngine();
  public final ClientLevel f_91073_;
  public final LocalPlayer f_91074_;
  public Screen f_91080_;
  private final ModelManager modelManager = new ModelManager();
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(modelManager);
  private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
  private final MinecraftServer server;

  public Minecraft(File gameDirectory, MinecraftServer server, ServerPlayer player) {
    instance = this;
    this.f_91069_ = gameDirectory;
    this.server = server;
    this.f_91073_ = new ClientLevel(server.overworld());
    this.f_91074_ = new LocalPlayer(f_91073_, player.x, player.y, player.z, new ClientPacketListener(server, player));
  }

  public static Minecraft m_91087_() { return instance; }

  public void setScreen(Screen screen) {
    f_91080_ = screen;
    if (screen != null) {
      screen.init();
    }
  }

  /**
   * Halts the integrated server directly, while Minecraft's stop ends the client's own loop.
   */
  public void m_91395_() { server.halt(); }
  public ModelManager m_91304_() { return modelManager; }
  public BlockRenderDispatcher m_91289_() { return blockRenderer; }
  public RenderTarget m_91385_() { return mainRenderTarget; }

  /**
   * Posts the client tick events around world animation and particle ticking only, while
   * Minecraft's tick also runs screens, input, the player and rendering.
   */
  public void tick() {
    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    f_91073_.animateTick(f_91074_.x, f_91074_.y, f_91074_.z);
    f_91061_.tick();
    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
  }
}
