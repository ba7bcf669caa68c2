// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

  /**
   * Properties are ignored here, where Minecraft's constructor takes stack size, durability and
   * rarity from them.
   */
  public Item(Properties properties) {
  }

  @Override
  public Item m_5456_() { return this; }

  public String getDescriptionId() {
    ResourceLocation id = BuiltInRegistries.f_257033_.getKey(this);
    return "item." + id.getNamespace() + "." + id.getPath();
  }

  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

  public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
  }

  @Override
  public String toString() { return String.valueOf(BuiltInRegistries.f_257033_.getKey(this)); }

  public static class Properties {
  }
}
