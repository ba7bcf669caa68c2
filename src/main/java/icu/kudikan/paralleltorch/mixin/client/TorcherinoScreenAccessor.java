package icu.kudikan.paralleltorch.mixin.client;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import torcherino.client.screen.TorcherinoScreen;

/**
 * The position of the Torcherino the open screen belongs to.
 */
@Mixin(value = TorcherinoScreen.class, remap = false)
public interface TorcherinoScreenAccessor {

    /**
     * Read when the screen initialises to look up the block it was opened for.
     */
    @Accessor("blockPos")
    BlockPos paralleltorch$getBlockPos();
}
