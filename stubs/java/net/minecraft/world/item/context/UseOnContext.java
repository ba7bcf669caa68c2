// Stand-in for Minecraft 1.20.1's UseOnContext: a player using a stack on a face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
  private final Level level;
  private final Player player;
  private final ItemStack stack;
  protected final BlockHitResult hit;

  public UseOnContext(Level level, Player player, ItemStack stack, BlockHitResult hit) {
    this.level = level;
    this.player = player;
    this.stack = stack;
    this.hit = hit;
  }

  public Level m_43725_() { return level; }
  public BlockPos m_8083_() { return hit.pos(); }
  public Player player() { return player; }
  public ItemStack stack() { return stack; }
}
