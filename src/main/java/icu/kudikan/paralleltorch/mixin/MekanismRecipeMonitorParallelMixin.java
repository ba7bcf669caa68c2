package icu.kudikan.paralleltorch.mixin;

import icu.kudikan.parallelapi.ParallelNumbers;
import icu.kudikan.parallelapi.SharedParallelismConsumer;
import icu.kudikan.paralleltorch.ParallelTorchIndex;

import java.util.function.IntSupplier;

import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;
import mekanism.common.recipe.lookup.monitor.RecipeCacheLookupMonitor;
import mekanism.common.tile.factory.TileEntityFactory;
import mekanism.common.tile.prefab.TileEntityProgressMachine;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales the baseline max operations of Mekanism factories and progress machines
 * by the parallelism the torch index resolves for them.
 *
 * <p>The supplier Mekanism set on a freshly created cached recipe is wrapped with
 * {@code multiply(parallelismFor(machine), baseline)}; a non-positive baseline is
 * passed through unchanged. Handlers that are not block entities, other machine
 * types, and machines implementing
 * {@link icu.kudikan.parallelapi.SharedParallelismConsumer} keep Mekanism's
 * original supplier.
 */
@Mixin(value = RecipeCacheLookupMonitor.class, remap = false)
public abstract class MekanismRecipeMonitorParallelMixin {

    @Shadow @Final private IRecipeLookupHandler<?> handler;

    @Inject(
            method = "createNewCachedRecipe",
            at = @At("RETURN"),
            require = 1
    )
    private void paralleltorch$bindParallelCapacity(CallbackInfoReturnable<CachedRecipe<?>> callback) {
        CachedRecipe<?> recipe = callback.getReturnValue();
        if (recipe == null || !(this.handler instanceof BlockEntity machine)) {
            return;
        }
        if (!(this.handler instanceof TileEntityFactory)
                && !(this.handler instanceof TileEntityProgressMachine)) {
            return;
        }
        // Such machines apply shared parallelism themselves, so scaling here as well would count
        // it twice.
        if (this.handler instanceof SharedParallelismConsumer) {
            return;
        }
        // The supplier is captured once here, so the lambda below reads the original and never
        // calls itself.
        IntSupplier baseline = ((MekanismCachedRecipeAccessor) recipe).paralleltorch$getBaselineMaxOperations();
        recipe.setBaselineMaxOperations(() -> {
            // Evaluated on every call, so the baseline and the parallelism are looked up again
            // each time and index changes apply without a new cached recipe.
            int operations = baseline.getAsInt();
            // Zero or negative means no operations may run; multiplying would only keep or flip
            // that, so it is passed through.
            if (operations <= 0) {
                return operations;
            }
            // For a parallelism of 8 and a baseline of 1 this yields 8; a product beyond int range
            // saturates instead of wrapping negative.
            return ParallelNumbers.toIntSaturated(
                    ParallelNumbers.multiply(ParallelTorchIndex.parallelismFor(machine), operations));
        });
    }
}
