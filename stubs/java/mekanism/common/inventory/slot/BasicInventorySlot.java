// Replacement for Mekanism's BasicInventorySlot: a slot that holds one stack.
package mekanism.common.inventory.slot;

import mekanism.api.inventory.IInventorySlot;

import net.minecraft.world.item.ItemStack;

public class BasicInventorySlot implements IInventorySlot {
  private ItemStack stack = ItemStack.f_41583_;

  @Override
  public ItemStack getStack() { return stack; }

  @Override
  public void setStack(ItemStack stack) { this.stack = stack; }
}
