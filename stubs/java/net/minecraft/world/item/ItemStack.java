// Stand-in for Minecraft 1.20.1's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack(null, 0);
  private final Item item;
  private int count;

  public ItemStack(ItemLike item) { this(item, 1); }

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.m_5456_();
    this.count = count;
  }

  /**
   * Here the empty stack gives null; Minecraft's getItem gives air for every empty stack.
   */
  public Item getItem() { return item; }
  public boolean isEmpty() { return item == null || count <= 0; }
  public int m_41613_() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { this.count = count; }
  public boolean m_150930_(Item other) { return !isEmpty() && item == other; }
  public ItemStack m_41777_() { return isEmpty() ? f_41583_ : new ItemStack(item, count); }

  @Override
  public String toString() { return count + " " + item; }
}
