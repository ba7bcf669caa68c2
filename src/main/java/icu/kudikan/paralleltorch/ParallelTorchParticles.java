/*
 * Registers one flame particle type per torch tier, named with the tier id plus "_flame", through
 * a DeferredRegister, and keeps each tier's supplier in an EnumMap filled by the static block.
 * flameFor resolves that supplier, and register must be given the mod bus for the entries to be
 * registered.
 */
package icu.kudikan.paralleltorch;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One flame particle type per torch tier.
 */
public final class ParallelTorchParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "paralleltorch");

    private static final Map<ParallelTorchTier, Supplier<SimpleParticleType>> BY_TIER =
            new EnumMap<>(ParallelTorchTier.class);

    static {
        for (var tier : ParallelTorchTier.values()) {
            BY_TIER.put(tier, PARTICLE_TYPES.register(
                    tier.id() + "_flame", () -> new SimpleParticleType(false)));
        }
    }

    private ParallelTorchParticles() {}

    public static SimpleParticleType flameFor(ParallelTorchTier tier) {
        var supplier = BY_TIER.get(tier);
        // Returns null when no supplier is stored for the tier, as for a null tier.
        return supplier == null ? null : supplier.get();
    }

    public static void register(IEventBus modBus) {
        PARTICLE_TYPES.register(modBus);
    }
}
