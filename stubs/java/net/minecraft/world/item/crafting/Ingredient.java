// Stand-in for Minecraft 1.20.1's Ingredient: the items one recipe cell accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Ingredient {
  public static final Ingredient EMPTY = new Ingredient();
  private final ItemStack[] items;

  public Ingredient(ItemStack... items) { this.items = items; }
  public ItemStack[] m_43908_() { return items; }

  public boolean test(ItemStack stack) {
    return items.length == 0 ? stack.isEmpty() : Arrays.stream(items).anyMatch(item -> stack.m_150930_(item.getItem()));
  }
}
