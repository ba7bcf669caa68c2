// Stand-in for Minecraft 1.20.1's TransientCraftingContainer: a crafting grid that keeps its stacks in memory.
package net.minecraft.world.inventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
  private final ItemStack[] items;
  private final int width;
  private final int height;

  /**
   * The menu is ignored: unlike Minecraft, setting a slot never calls its slotsChanged.
   */
  public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
    this.items = new ItemStack[width * height];
    Arrays.fill(items, ItemStack.f_41583_);
    this.width = width;
    this.height = height;
  }

  @Override
  public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

  @Override
  public ItemStack getItem(int slot) { return items[slot]; }

  @Override
  public int getWidth() { return width; }

  @Override
  public int getHeight() { return height; }
}
