package icu.kudikan.paralleltorch.mixin;

import icu.kudikan.paralleltorch.ParallelTorchIndex;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import torcherino.block.entity.TorcherinoBlockEntity;

/**
 * Invalidates the torch index when a Torcherino takes on new ranges or speed.
 *
 * <p>Only a {@code true} result from {@code readClientData} triggers the
 * invalidation, so data that was not accepted costs nothing.
 */
@Mixin(value = TorcherinoBlockEntity.class, remap = false)
public abstract class TorcherinoConfigChangeMixin {

    /**
     * require 0 lets the game load even if the method is not found; the index then is not
     * invalidated by screen changes.
     */
    @Inject(
            method = "readClientData",
            at = @At("RETURN"),
            require = 0
    )
    private void paralleltorch$invalidateOnConfigChange(
            int xRange, int zRange, int yRange, int speed, int redstoneMode,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The return value is a boxed Boolean, and equals keeps a null from being unboxed into an
        // exception.
        if (Boolean.TRUE.equals(cir.getReturnValue())) {
            ParallelTorchIndex.invalidate();
        }
    }
}
