// Replacement for Mekanism's TileEntityMekanism: an enriching machine with one input and one output slot a lane,
// one energy buffer and a recipe monitor a lane.
package mekanism.common.tile.base;

import java.util.*;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.inventory.IInventorySlot;
import mekanism.api.math.FloatingLong;
import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.Mekanism;
import mekanism.common.capabilities.energy.BasicEnergyContainer;
import mekanism.common.inventory.slot.*;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;
import mekanism.common.recipe.lookup.monitor.RecipeCacheLookupMonitor;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityMekanism extends BlockEntity implements IRecipeLookupHandler<ItemStackToItemStackRecipe> {
  private final List<IInventorySlot> inputs = new ArrayList<>();
  private final List<IInventorySlot> outputs = new ArrayList<>();
  private final List<RecipeCacheLookupMonitor<ItemStackToItemStackRecipe>> monitors = new ArrayList<>();
  private final IEnergyContainer energy;

  protected TileEntityMekanism(BlockEntityType<?> type, BlockPos pos, BlockState state, int lanes) {
    super(type, pos, state);
    energy = new BasicEnergyContainer(FloatingLong.create(20_000L * lanes));
    for (int lane = 0; lane < lanes; lane++) {
      inputs.add(new InputInventorySlot());
      outputs.add(new OutputInventorySlot());
      monitors.add(new RecipeCacheLookupMonitor<>(this, lane));
    }
  }

  /**
   * Ignores the side and returns every input, then every output, while Mekanism filters slots by
   * the machine's side configuration.
   */
  public List<IInventorySlot> getInventorySlots(Direction side) {
    List<IInventorySlot> slots = new ArrayList<>(inputs);
    slots.addAll(outputs);
    return slots;
  }

  /**
   * The side is ignored here too, so every face reaches the one shared buffer.
   */
  public List<IEnergyContainer> getEnergyContainers(Direction side) { return List.of(energy); }

  public abstract int getOperationsPerTick();

  public void onUpdateServer() { monitors.forEach(RecipeCacheLookupMonitor::updateAndProcess); }

  @Override
  public ItemStackToItemStackRecipe getRecipe(int cacheIndex) {
    return Mekanism.findEnrichingRecipe(inputs.get(cacheIndex).getStack());
  }

  @Override
  public CachedRecipe<ItemStackToItemStackRecipe> createNewCachedRecipe(ItemStackToItemStackRecipe recipe, int cacheIndex) {
    return new CachedRecipe<>(recipe, inputs.get(cacheIndex), outputs.get(cacheIndex), energy)
        .setBaselineMaxOperations(this::getOperationsPerTick);
  }
}
