// Replacement for Mekanism's CachedRecipe: runs one lane's recipe, as many operations a tick as the baseline, the input,
// the output room and the energy allow, 50 J each; after 200 ticks that many inputs become outputs.
package mekanism.api.recipes.cache;

import java.util.function.IntSupplier;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.inventory.IInventorySlot;
import mekanism.api.math.FloatingLong;
import mekanism.api.recipes.ItemStackToItemStackRecipe;

import net.minecraft.world.item.ItemStack;

public class CachedRecipe<RECIPE extends ItemStackToItemStackRecipe> {
  private static final long ENERGY_PER_OPERATION = 50;
  private static final int TICKS_REQUIRED = 200;
  private final RECIPE recipe;
  private final IInventorySlot input;
  private final IInventorySlot output;
  private final IEnergyContainer energy;
  private IntSupplier baselineMaxOperations = () -> 1;
  private int operatingTicks;

  public CachedRecipe(RECIPE recipe, IInventorySlot input, IInventorySlot output, IEnergyContainer energy) {
    this.recipe = recipe;
    this.input = input;
    this.output = output;
    this.energy = energy;
  }

  public CachedRecipe<RECIPE> setBaselineMaxOperations(IntSupplier baselineMaxOperations) {
    this.baselineMaxOperations = baselineMaxOperations;
    return this;
  }

  public void process() {
    ItemStack result = recipe.output();
    // Matches on the item alone and takes one input per operation, while Mekanism's recipes use an
    // ingredient that can ask for more.
    long operations = input.getStack().m_150930_(recipe.input()) ? Math.min(baselineMaxOperations.getAsInt(), input.getCount()) : 0;
    if (!output.isEmpty() && !output.getStack().m_150930_(result.getItem())) {
      operations = 0;
    }
    operations = Math.min(operations, (64 - output.getCount()) / result.m_41613_());
    operations = Math.min(operations, energy.getEnergy().longValue() / ENERGY_PER_OPERATION);
    if (operations <= 0) {
      return;
    }
    energy.setEnergy(energy.getEnergy().subtract(FloatingLong.create(operations * ENERGY_PER_OPERATION)));
    if (++operatingTicks >= TICKS_REQUIRED) {
      operatingTicks = 0;
      input.getStack().setCount(input.getCount() - (int) operations);
      output.setStack(new ItemStack(result.getItem(), output.getCount() + (int) operations * result.m_41613_()));
    }
  }
}
