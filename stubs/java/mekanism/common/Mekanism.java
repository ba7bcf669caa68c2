// Replacement for the Mekanism mod: the enrichment chamber, the basic enriching factory, enriched carbon and its recipe.
package mekanism.common;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.common.block.BlockMachine;
import mekanism.common.tile.factory.TileEntityFactory;
import mekanism.common.tile.prefab.TileEntityProgressMachine;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("mekanism")
public final class Mekanism {
  private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mekanism");
  private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mekanism");
  private static final DeferredRegister<BlockEntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mekanism");
  private static final RegistryObject<Item> ENRICHED_CARBON = ITEMS.register("enriched_carbon", () -> new Item(new Item.Properties()));
  private static final RegistryObject<BlockEntityType<TileEntityProgressMachine>> CHAMBER_TYPE;
  private static final RegistryObject<BlockEntityType<TileEntityFactory>> FACTORY_TYPE;

  static {
    RegistryObject<Block> chamber = BLOCKS.register("enrichment_chamber", () -> new BlockMachine(Mekanism.CHAMBER_TYPE));
    RegistryObject<Block> factory = BLOCKS.register("basic_enriching_factory", () -> new BlockMachine(Mekanism.FACTORY_TYPE));
    CHAMBER_TYPE = TYPES.register("enrichment_chamber", () -> BlockEntityType.Builder.m_155273_(
        (pos, state) -> new TileEntityProgressMachine(Mekanism.CHAMBER_TYPE.get(), pos, state), chamber.get()).m_58966_(null));
    FACTORY_TYPE = TYPES.register("basic_enriching_factory", () -> BlockEntityType.Builder.m_155273_(
        (pos, state) -> new TileEntityFactory(Mekanism.FACTORY_TYPE.get(), pos, state), factory.get()).m_58966_(null));
  }

  public Mekanism() {
    IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    BLOCKS.register(modBus);
    ITEMS.register(modBus);
    TYPES.register(modBus);
  }

  /** Enriching: one coal becomes one enriched carbon. */
  public static ItemStackToItemStackRecipe findEnrichingRecipe(ItemStack input) {
    // The coal recipe is fixed in code here, while Mekanism reads its enriching recipes from
    // recipe data.
    return input.m_150930_(Items.f_42413_) ? new ItemStackToItemStackRecipe(Items.f_42413_, new ItemStack(ENRICHED_CARBON.get())) : null;
  }
}
