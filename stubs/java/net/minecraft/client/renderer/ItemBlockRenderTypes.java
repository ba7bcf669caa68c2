// Stand-in for Minecraft 1.20.1's ItemBlockRenderTypes: the render layer of each block.
package net.minecraft.client.renderer;

import java.util.*;

import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
  private static final Map<Block, RenderType> LAYERS = new HashMap<>();

  private ItemBlockRenderTypes() {
  }

  public static void setRenderLayer(Block block, RenderType type) { LAYERS.put(block, type); }
}
