package icu.kudikan.paralleltorch.mixin;

import java.util.function.IntSupplier;

import mekanism.api.recipes.cache.CachedRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the baseline max-operations supplier on Mekanism's cached recipe, so
 * that it can be wrapped rather than replaced.
 */
@Mixin(value = CachedRecipe.class, remap = false)
public interface MekanismCachedRecipeAccessor {

    /**
     * Read rather than replaced so the wrapper can call whatever supplier Mekanism set, keeping
     * its own limits inside the product.
     */
    @Accessor("baselineMaxOperations")
    IntSupplier paralleltorch$getBaselineMaxOperations();
}
