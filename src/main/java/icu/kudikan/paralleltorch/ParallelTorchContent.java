/*
 * Registers, through four deferred registers, a standing torch, a wall torch and an item for each
 * tier, one block entity type shared by all those blocks, and a creative tab listing the items.
 * The suppliers run only when the registers fire, which needs register(modBus) to be called, and
 * they read the lists filled by the static block. allBlocks exposes the block list, which the
 * client verification walks to check the models.
 */
package icu.kudikan.paralleltorch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ParallelTorchContent {
 public static final DeferredRegister<Block> BLOCKS=DeferredRegister.create(ForgeRegistries.BLOCKS, "paralleltorch");
 public static final DeferredRegister<Item> ITEMS=DeferredRegister.create(ForgeRegistries.ITEMS, "paralleltorch");
 public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES=DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "paralleltorch");
 public static final DeferredRegister<CreativeModeTab> TABS=DeferredRegister.create(Registries.f_279569_, "paralleltorch");
 private static final List<RegistryObject<? extends Block>> ALL_BLOCKS=new ArrayList<>();
 private static final List<RegistryObject<? extends Item>> TORCH_ITEMS=new ArrayList<>();
 /**
  * The supplier reads ALL_BLOCKS when the registry resolves it, not when this field is
  * initialised, so it sees every block added by the static block below even though that block runs
  * later.
  */
 public static final RegistryObject<BlockEntityType<ParallelTorchBlockEntity>> TORCH_ENTITY=BLOCK_ENTITIES.register("parallel_torcherino", ()->BlockEntityType.Builder.m_155273_(ParallelTorchContent::createBlockEntity, ALL_BLOCKS.stream().map(holder->holder.get()).toArray(Block[]::new)).m_58966_(null));
 static {
 // One standing torch, one wall torch and one item per tier
 for(ParallelTorchTier tier:ParallelTorchTier.all()) {
 var standing=BLOCKS.register(tier.torchPath(), ()->new ParallelTorchBlock(ParallelTorchBlock.torchProperties(), tier));
 // The wall torch's supplier calls standing.get(), so it relies on the standing torch of the same
 // tier having been registered earlier in BLOCKS.
 var wall=BLOCKS.register(tier.wallTorchPath(), ()->new ParallelWallTorchBlock(ParallelTorchBlock.wallTorchProperties(standing.get()), tier, standing.get()));
 var item=ITEMS.register(tier.torchPath(), ()->new ParallelTorchItem(standing.get(), wall.get(), tier));
 ALL_BLOCKS.add(standing);
 ALL_BLOCKS.add(wall);
 TORCH_ITEMS.add(item);
 }
 }
 /**
  * The icon is the item of the last tier in ParallelTorchTier.all(), so an empty tier list would
  * make get(-1) throw; the tab lists the items in tier order.
  */
 public static final RegistryObject<CreativeModeTab> TAB=TABS.register("paralleltorch", ()->CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.paralleltorch")).m_257737_(()->new ItemStack(TORCH_ITEMS.get(TORCH_ITEMS.size()-1).get())).m_257501_((parameters,output)->TORCH_ITEMS.forEach(item->output.m_246326_(item.get()))).m_257652_());

 private ParallelTorchContent() {
 }

 private static ParallelTorchBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
 // Wall torches are ParallelTorchBlocks and keep their tier; any other state falls back to TRIPLE.
 ParallelTorchTier tier=state.m_60734_() instanceof ParallelTorchBlock torch ? torch.tier() : ParallelTorchTier.TRIPLE;
 return new ParallelTorchBlockEntity(pos, state, tier);
 }

 /**
  * Each register must be attached to the mod bus before registration events fire, or none of the
  * suppliers above run.
  */
 public static void register(IEventBus modBus) {
 BLOCKS.register(modBus);
 ITEMS.register(modBus);
 BLOCK_ENTITIES.register(modBus);
 TABS.register(modBus);
 ParallelTorchParticles.register(modBus);
 }

 /**
  * Returns the field itself, so callers share the live list rather than a snapshot.
  */
 static List<RegistryObject<? extends Block>> allBlocks() {
 return ALL_BLOCKS;
 }
}
