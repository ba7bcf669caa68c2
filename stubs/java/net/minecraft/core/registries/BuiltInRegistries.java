// Stand-in for Minecraft 1.20.1's BuiltInRegistries: the registries the mod and its host fill.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
  public static final Registry<Block> f_256975_ = new Registry<>("block", () -> Blocks.f_50016_);
  /**
   * Unknown item ids give null here, while Minecraft's item registry is defaulted to air.
   */
  public static final Registry<Item> f_257033_ = new Registry<>("item", () -> null);
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type", () -> null);
  public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>("particle_type", () -> null);
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>("creative_mode_tab", () -> null);

  private BuiltInRegistries() {
  }
}
