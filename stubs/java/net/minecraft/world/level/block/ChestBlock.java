// Stand-in for Minecraft 1.20.1's ChestBlock: a block with a plain block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * Declares no properties here, unlike vanilla's chest with facing, type and waterlogged.
 */
public class ChestBlock extends Block implements EntityBlock {
  static BlockEntityType<BlockEntity> TYPE;

  public ChestBlock(BlockBehaviour.Properties properties) { super(properties); }

  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new BlockEntity(TYPE, pos, state); }
}
