/*
 * Keeps ParallelTorchTier's screen tier in step with the open Torcherino screen, which the speed
 * label mixin reads.
 */
package icu.kudikan.paralleltorch.mixin.client;

import icu.kudikan.paralleltorch.ParallelTorchBlock;
import icu.kudikan.paralleltorch.ParallelTorchTier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torcherino.client.screen.TorcherinoScreen;

/**
 * Records the tier of the Torcherino whose screen is open.
 *
 * <p>The tier is captured in {@code init()} from the block at the screen's
 * position, and cleared when the screen closes.
 */
@Mixin(value = TorcherinoScreen.class, remap = false)
public abstract class TorcherinoScreenTierMixin {

    /**
     * Both method names are listed so that one of them matches at runtime, and require = 1 fails
     * loading if neither injects.
     */
    @Inject(method = { "init", "m_7856_" }, at = @At("HEAD"), require = 1)
    private void paralleltorch$rememberScreenTier(CallbackInfo ci) {
        // Clearing first means any early return below leaves no tier from a previously opened
        // screen.
        ParallelTorchTier.screenTier(null);

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // With no client level there is no block to read, so the tier stays null.
        if (level == null) {
            return;
        }
        BlockPos position = ((TorcherinoScreenAccessor) this).paralleltorch$getBlockPos();
        if (position == null) {
            return;
        }

        BlockState state = level.m_8055_(position);
        // Only a ParallelTorchBlock has a tier, so a plain Torcherino leaves it null and its speed
        // label unchanged.
        if (state.m_60734_() instanceof ParallelTorchBlock torch) {
            ParallelTorchTier.screenTier(torch.tier());
        }
    }

    @Inject(method = { "onClose", "m_7379_" }, at = @At("HEAD"), require = 1)
    private void paralleltorch$forgetScreenTier(CallbackInfo ci) {
        ParallelTorchTier.screenTier(null);
    }
}
