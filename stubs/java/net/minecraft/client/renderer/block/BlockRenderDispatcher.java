// Stand-in for Minecraft 1.20.1's BlockRenderDispatcher: the model of a block state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
  private final ModelManager models;

  public BlockRenderDispatcher(ModelManager models) { this.models = models; }
  public BakedModel m_110910_(BlockState state) { return models.getModel(state); }
}
