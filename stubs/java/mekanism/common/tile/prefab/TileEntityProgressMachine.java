// Replacement for Mekanism's TileEntityProgressMachine: a one-lane machine such as the enrichment chamber.
package mekanism.common.tile.prefab;

import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityProgressMachine extends TileEntityMekanism {
  public TileEntityProgressMachine(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    super(type, pos, state, 1);
  }

  @Override
  public int getOperationsPerTick() { return 1; }
}
