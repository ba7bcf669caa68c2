package icu.kudikan.parallelapi;

import dev.gugugaga233.fluxnetworksultimateaddon.impl.api.energy.AbsoluteInteger;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Global list of parallelism providers. Registration and lookups may happen on any thread.
 */
public final class ParallelismRegistry {

    /**
     * Lookups iterate a snapshot, so a registration during a lookup neither throws nor shows up in
     * it.
     */
    private static final List<ParallelismProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    private ParallelismRegistry() {
    }

    /**
     * Adds a provider. Registering the same provider twice makes it count twice.
     */
    public static void registerProvider(ParallelismProvider provider) {
        PROVIDERS.add(provider);
    }

    /**
     * The product of every registered provider's value for the machine, starting from one.
     */
    public static AbsoluteInteger multiplierFor(BlockEntity machine) {
        // One, not zero, so with no providers the multiplier is 1.
        BigInteger product = BigInteger.ONE;
        for (ParallelismProvider provider : PROVIDERS) {
            product = product.multiply(ParallelNumbers.toBigInteger(provider.parallelismFor(machine)));
        }
        return ParallelNumbers.fromBigInteger(product);
    }
}
