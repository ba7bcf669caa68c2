// Stand-in for Minecraft 1.20.1's Player: a player and the stack in its main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
  public ItemStack mainHand = ItemStack.f_41583_;

  protected Player(Level level, double x, double y, double z) { super(level, x, y, z); }
}
