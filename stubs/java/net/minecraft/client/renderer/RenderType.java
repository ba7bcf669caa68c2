// Stand-in for Minecraft 1.20.1's RenderType: the cutout layer.
package net.minecraft.client.renderer;

public final class RenderType {
  private static final RenderType CUTOUT = new RenderType();

  private RenderType() {
  }

  public static RenderType m_110463_() { return CUTOUT; }
}
