/*
 * Checks that tier multipliers grow ninefold in declaration order and that tiers are found by
 * block path, with or without a wall_ prefix, or by id.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ParallelTorchTierTest {

    @Test
    void eachMultiplierIsNineTimesThePrevious() {
        ParallelTorchTier[] tiers = ParallelTorchTier.values();
        for (int i = 1; i < tiers.length; i++) {
            // For example, triple at 2916x gives quadruple at 26244x, as the server log lists; the
            // tier name labels a failure.
            assertEquals(tiers[i - 1].multiplier().multiply(BigInteger.valueOf(9)), tiers[i].multiplier(),
                    tiers[i].name());
        }
    }

    @Test
    void byBlockPathStripsWallPrefix() {
        assertEquals(Optional.of(ParallelTorchTier.PIGMY),
                ParallelTorchTier.byBlockPath("wall_pigmy_compressed_torcherino"));
        assertEquals(Optional.of(ParallelTorchTier.TRIPLE),
                ParallelTorchTier.byBlockPath("triple_compressed_torcherino"));
        // A wall_ prefix alone finds nothing; the remaining path must name a tier.
        assertEquals(Optional.empty(), ParallelTorchTier.byBlockPath("wall_torch"));
        assertEquals(Optional.empty(), ParallelTorchTier.byId("unknown_compressed"));
    }
}
