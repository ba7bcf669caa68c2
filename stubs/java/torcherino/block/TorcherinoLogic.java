// Replacement for Torcherino's TorcherinoLogic: the shared neighbour, use and placement handling of torcherino blocks.
package torcherino.block;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import torcherino.block.entity.TorcherinoBlockEntity;

public final class TorcherinoLogic {
  private TorcherinoLogic() {
  }

  public static void neighborUpdate(BlockState state, Level level, BlockPos pos, Block sourceBlock, BlockPos sourcePos, boolean moving,
                    Consumer<TorcherinoBlockEntity> action) {
    if (!level.isClientSide && level.m_7702_(pos) instanceof TorcherinoBlockEntity torcherino) {
      action.accept(torcherino);
    }
  }

  public static InteractionResult onUse(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    if (!level.isClientSide && player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof TorcherinoBlockEntity torcherino) {
      torcherino.openTorcherinoScreen(serverPlayer);
    }
    return InteractionResult.SUCCESS;
  }

  public static void onPlaced(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack, Block block) {
    block.m_6861_(state, level, pos, block, pos, false);
  }
}
