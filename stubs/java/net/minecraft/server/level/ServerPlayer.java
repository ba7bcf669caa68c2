// Stand-in for Minecraft 1.20.1's ServerPlayer: the server's side of the local player, with the game's right-click rules.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
  private final Consumer<String> chat;

  public ServerPlayer(ServerLevel level, double x, double y, double z, Consumer<String> chat) {
    super(level, x, y, z);
    this.chat = chat;
  }

  public ServerLevel m_284548_() { return (ServerLevel) level; }

  /**
   * The two rotation arguments are ignored here, unlike the game, which also turns the player.
   */
  public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
    this.level = level;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(m_284548_(), this, chat); }

  /** A right-click on a face: the block's own use first, unless sneaking with an item, then the held item's. */
  public InteractionResult useItemOn(BlockPos pos, Direction face, boolean sneaking) {
    BlockState state = level.m_8055_(pos);
    BlockHitResult hit = new BlockHitResult(pos, face);
    if (!sneaking || mainHand.isEmpty()) {
      InteractionResult result = state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, hit);
      if (result != InteractionResult.PASS) {
        return result;
      }
    }
    return mainHand.isEmpty() ? InteractionResult.PASS : mainHand.getItem().useOn(new UseOnContext(level, this, mainHand, hit));
  }
}
