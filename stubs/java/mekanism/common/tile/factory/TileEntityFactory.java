// Replacement for Mekanism's TileEntityFactory: a machine with several lanes, three for the basic tier.
package mekanism.common.tile.factory;

import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityFactory extends TileEntityMekanism {
  public TileEntityFactory(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state, 3); }

  @Override
  public int getOperationsPerTick() { return 1; }
}
