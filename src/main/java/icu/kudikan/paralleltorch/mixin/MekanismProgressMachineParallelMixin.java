package icu.kudikan.paralleltorch.mixin;

import icu.kudikan.paralleltorch.ParallelTorchIndex;

import mekanism.common.tile.prefab.TileEntityProgressMachine;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales {@link TileEntityProgressMachine#getOperationsPerTick()} by the parallel torch
 * multiplier. Only positive return values are scaled, and the result is clamped to
 * {@link Integer#MAX_VALUE}.
 *
 * <p>{@code require = 0} so the mixin is silently a no-op if {@code getOperationsPerTick}
 * cannot be found.</p>
 */
@Mixin(value = TileEntityProgressMachine.class, remap = false)
public abstract class MekanismProgressMachineParallelMixin {

    @Inject(method = "getOperationsPerTick", at = @At("RETURN"), cancellable = true, require = 0)
    private void paralleltorch$scaleOperations(CallbackInfoReturnable<Integer> cir) {
        int vanilla = cir.getReturnValueI();
        // Non-positive results are left as they are and never multiplied.
        if (vanilla <= 0) {
            return;
        }
        // The cast through Object is needed because the mixin class itself is not a BlockEntity at
        // compile time.
        int multiplier = ParallelTorchIndex.deliverableMultiplierFor((BlockEntity) (Object) this);
        // Multipliers of 1 or below skip the override and keep the original return value.
        if (multiplier <= 1) {
            return;
        }
        // The product is computed in long and clamped. For example, 1,000,000,000 × 3 would wrap
        // as an int but returns Integer.MAX_VALUE here.
        long scaled = (long) vanilla * multiplier;
        cir.setReturnValue(scaled >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) scaled);
    }
}
