// Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod and its host use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
  public static final Item f_42413_ = BuiltInRegistries.f_257033_.register(new ResourceLocation("coal"), new Item(new Item.Properties()));
  public static final Item STONE = BuiltInRegistries.f_257033_.register(new ResourceLocation("stone"), new BlockItem(Blocks.f_50069_, new Item.Properties()));

  private Items() {
  }
}
