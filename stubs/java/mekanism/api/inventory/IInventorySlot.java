// Replacement for Mekanism's IInventorySlot: one slot of a machine.
package mekanism.api.inventory;

import net.minecraft.world.item.ItemStack;

public interface IInventorySlot {
  ItemStack getStack();

  void setStack(ItemStack stack);

  default int getCount() { return getStack().m_41613_(); }

  default boolean isEmpty() { return getStack().isEmpty(); }
}
