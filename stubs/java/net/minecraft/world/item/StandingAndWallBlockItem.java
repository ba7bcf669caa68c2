// Stand-in for Minecraft 1.20.1's StandingAndWallBlockItem: the wall block on a side face, the standing block otherwise.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
  private final Block wallBlock;
  private final Direction attachmentDirection;

  public StandingAndWallBlockItem(Block standingBlock, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
    super(standingBlock, properties);
    this.wallBlock = wallBlock;
    this.attachmentDirection = attachmentDirection;
    BY_BLOCK.put(wallBlock, this);
  }

  @Override
  protected BlockState getPlacementState(BlockPlaceContext context) {
    BlockState wallState = wallBlock.m_5573_(context);
    for (Direction direction : context.m_6232_()) {
      if (direction != attachmentDirection.m_122424_()) {
        BlockState state = direction == attachmentDirection ? getBlock().m_5573_(context) : wallState;
        // No check for entities in the way, unlike Minecraft, which also needs the spot
        // unobstructed.
        if (state != null && state.m_60710_(context.m_43725_(), context.m_8083_())) {
          return state;
        }
      }
    }
    return null;
  }
}
