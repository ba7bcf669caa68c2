package icu.kudikan.parallelapi;

import dev.gugugaga233.fluxnetworksultimateaddon.impl.api.energy.AbsoluteInteger;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A source of parallelism for machines; 1 means no contribution.
 */
@FunctionalInterface
public interface ParallelismProvider {

    /**
     * Values are multiplied across providers, so one zero makes the product zero.
     */
    AbsoluteInteger parallelismFor(BlockEntity machine);
}
