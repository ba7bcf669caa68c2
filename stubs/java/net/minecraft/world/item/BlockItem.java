// Stand-in for Minecraft 1.20.1's BlockItem: places its block where a player clicks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
  private final Block block;

  public BlockItem(Block block, Item.Properties properties) {
    super(properties);
    this.block = block;
    BY_BLOCK.put(block, this);
  }

  public Block getBlock() { return block; }

  @Override
  public String getDescriptionId() { return super.getDescriptionId().replaceFirst("^item\\.", "block."); }

  @Override
  public InteractionResult useOn(UseOnContext context) {
    BlockPlaceContext place = new BlockPlaceContext(context);
    Level level = place.m_43725_();
    // Only air counts as free here; Minecraft also replaces blocks such as grass.
    BlockState state = level.m_8055_(place.m_8083_()).isAir() ? getPlacementState(place) : null;
    if (state == null) {
      return InteractionResult.FAIL;
    }
    level.m_46597_(place.m_8083_(), state);
    state.m_60734_().m_6402_(level, place.m_8083_(), state, context.player(), context.stack());
    // Unlike Minecraft, no item is used up from the stack.
    return InteractionResult.SUCCESS;
  }

  protected BlockState getPlacementState(BlockPlaceContext context) {
    BlockState state = block.m_5573_(context);
    return state != null && state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
  }
}
