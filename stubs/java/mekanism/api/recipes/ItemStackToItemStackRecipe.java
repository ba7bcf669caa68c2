// Replacement for Mekanism's ItemStackToItemStackRecipe: one input item becomes an output stack.
package mekanism.api.recipes;

import net.minecraft.world.item.*;

public record ItemStackToItemStackRecipe(Item input, ItemStack output) {
}
