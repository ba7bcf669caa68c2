// Replacement for Mekanism's machine blocks: a block whose block entity runs on the server every tick.
package mekanism.common.block;

import java.util.function.Supplier;

import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class BlockMachine extends Block implements EntityBlock {
  private final Supplier<? extends BlockEntityType<?>> type;

  public BlockMachine(Supplier<? extends BlockEntityType<?>> type) {
    super(BlockBehaviour.Properties.of());
    this.type = type;
  }

  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) { return type.get().create(pos, state); }

  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
    // Gives no ticker on the client, while Mekanism's machines also tick there.
    return level.isClientSide ? null : (tickLevel, pos, tickState, machine) -> ((TileEntityMekanism) machine).onUpdateServer();
  }
}
