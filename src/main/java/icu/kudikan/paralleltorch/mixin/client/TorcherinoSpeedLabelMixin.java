package icu.kudikan.paralleltorch.mixin.client;

import icu.kudikan.paralleltorch.ParallelNumberFormat;
import icu.kudikan.paralleltorch.ParallelTorchTier;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Relabels the Torcherino's speed slider with the multiplier of the parallel
 * torch tier whose screen is open, in compact number format.
 *
 * <p>Only the slider's own label changes; screens of other Torcherinos are left
 * alone.
 */
@Mixin(targets = "torcherino.client.screen.TorcherinoScreen$1", remap = false)
public abstract class TorcherinoSpeedLabelMixin {

    /**
     * Runs after the slider has built its own message, so this label replaces it rather than being
     * overwritten.
     */
    @Inject(method = { "updateMessage", "m_5695_" }, at = @At("RETURN"), require = 1)
    private void paralleltorch$relabelSpeed(CallbackInfo ci) {
        ParallelTorchTier tier = ParallelTorchTier.screenTier();
        // Null means the open screen is not a parallel torch, and the slider keeps Torcherino's
        // text.
        if (tier == null) {
            return;
        }
        ((AbstractSliderButton) (Object) this).m_93666_(
                Component.m_237113_(ParallelNumberFormat.compact(tier.multiplier()) + "x")
        );
    }
}
