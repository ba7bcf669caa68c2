/*
 * Generated setters for a Torcherino's private x, z and y range fields. With remapping off, they
 * are bound to those fields by the names given.
 */
package icu.kudikan.paralleltorch.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import torcherino.block.entity.TorcherinoBlockEntity;

@Mixin(value = TorcherinoBlockEntity.class, remap = false)
public interface TorcherinoRangeAccessor {
    @Accessor("xRange")
    void paralleltorch$setXRange(int xRange);

    @Accessor("zRange")
    void paralleltorch$setZRange(int zRange);

    @Accessor("yRange")
    void paralleltorch$setYRange(int yRange);
}
