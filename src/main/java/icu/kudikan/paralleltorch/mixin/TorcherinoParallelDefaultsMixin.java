/*
 * Gives parallel torches their tier's range as soon as they are built. After every
 * TorcherinoBlockEntity constructor returns, the injection checks for a ParallelTorchBlockEntity
 * and overwrites the shadowed x, z and y ranges with the ParallelTorchTier constants, so plain
 * Torcherinos keep their own defaults.
 */
package icu.kudikan.paralleltorch.mixin;

import icu.kudikan.paralleltorch.ParallelTorchBlockEntity;
import icu.kudikan.paralleltorch.ParallelTorchTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torcherino.block.entity.TorcherinoBlockEntity;

@Mixin(TorcherinoBlockEntity.class)
public abstract class TorcherinoParallelDefaultsMixin {
    @Shadow(remap = false)
    private int xRange;

    @Shadow(remap = false)
    private int yRange;

    @Shadow(remap = false)
    private int zRange;

    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void paralleltorch$initialiseParallelDefaults(
            BlockPos pos,
            BlockState state,
            CallbackInfo callbackInfo
    ) {
        // The cast through Object lets this check compile, because the mixin class is unrelated to
        // ParallelTorchBlockEntity at compile time.
        if (((Object) this) instanceof ParallelTorchBlockEntity) {
            this.xRange = ParallelTorchTier.RANGE_XZ;
            this.zRange = ParallelTorchTier.RANGE_XZ;
            this.yRange = ParallelTorchTier.RANGE_Y;
        }
    }
}
