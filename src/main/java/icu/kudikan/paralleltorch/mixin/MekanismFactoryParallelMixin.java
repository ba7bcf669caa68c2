package icu.kudikan.paralleltorch.mixin;

import icu.kudikan.parallelapi.SharedParallelismConsumer;
import icu.kudikan.paralleltorch.ParallelTorchIndex;

import mekanism.common.tile.factory.TileEntityFactory;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales {@link TileEntityFactory#getOperationsPerTick()} by the parallel torch
 * multiplier. Factories that implement {@link SharedParallelismConsumer} are left
 * untouched.
 *
 * <p>{@code require = 0} so the mixin is silently a no-op if
 * {@code getOperationsPerTick} cannot be found.</p>
 */
@Mixin(value = TileEntityFactory.class, remap = false)
public abstract class MekanismFactoryParallelMixin {
    @Inject(method = "getOperationsPerTick", at = @At("RETURN"), cancellable = true, require = 0)
    private void paralleltorch$scaleOperations(CallbackInfoReturnable<Integer> cir) {
        // Returning here keeps the base rate for factories that implement
        // SharedParallelismConsumer, so those factories are never scaled by the torch multiplier.
        if ((Object) this instanceof SharedParallelismConsumer) {
            return;
        }
        int vanilla = cir.getReturnValueI();
        // Zero or negative rates pass through unchanged, so an idle factory stays idle.
        if (vanilla <= 0) {
            return;
        }
        int multiplier = ParallelTorchIndex.deliverableMultiplierFor((BlockEntity) (Object) this);
        // A multiplier of 1 or less leaves the value alone, so the result never drops below the
        // base rate.
        if (multiplier <= 1) {
            return;
        }
        // Widening to long before multiplying keeps the product from wrapping. With a base of 2^30
        // and a multiplier of 4, the 2^32 result is clamped to Integer.MAX_VALUE rather than
        // overflowing to a negative count.
        long scaled = (long) vanilla * multiplier;
        cir.setReturnValue(scaled >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) scaled);
    }
}
