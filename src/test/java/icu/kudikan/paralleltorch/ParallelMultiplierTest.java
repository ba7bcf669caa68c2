/*
 * Checks ParallelMultiplier: combining tiers from ZERO, collapsing 0, 1 and negative values to
 * NONE, capping the legacy int operation count at Integer.MAX_VALUE, and exact scaling of work by
 * applyTo.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class ParallelMultiplierTest {

    /**
     * The pigmy tier's multiplier, which ServerStartIT's log shows as
     * 13734735281170049938631396357124, far past int and long range.
     */
    private static final BigInteger PIGMY = ParallelTorchTier.PIGMY.multiplier();

    @Test
    void combineStacksEachSurplusFromZero() {
        ParallelMultiplier one = ParallelMultiplier.ZERO.combine(ParallelTorchTier.PIGMY);
        assertEquals(PIGMY, one.asBigInteger());
        ParallelMultiplier two = one.combine(ParallelTorchTier.TRIPLE);
        // Combining adds each tier's multiplier minus one: TRIPLE is 2916x, so it adds 2915 to
        // PIGMY.
        assertEquals(ParallelMultiplier.of(PIGMY.add(BigInteger.valueOf(2915))), two);
        assertEquals(two, two.combine(ParallelMultiplier.ZERO));
        // ZERO holds no surplus, so its effective multiplier is NONE.
        assertEquals(ParallelMultiplier.NONE, ParallelMultiplier.ZERO.effective());
    }

    @Test
    void ofCollapsesZeroOneAndNegativeToNone() {
        // 0, 1 and -7, given as long or as BigInteger, all collapse to NONE; 2 is the smallest
        // value checked that is not neutral.
        for (long value : new long[] {0, 1, -7}) {
            assertEquals(ParallelMultiplier.NONE, ParallelMultiplier.of(value));
        }
        assertEquals(ParallelMultiplier.NONE, ParallelMultiplier.of(BigInteger.valueOf(-7)));
        assertFalse(ParallelMultiplier.of(2).isNeutral());
    }

    @Test
    void legacyOperationsSaturateAndToStringNotesTheCap() {
        ParallelMultiplier atLimit = ParallelMultiplier.of(Integer.MAX_VALUE);
        assertEquals(Integer.MAX_VALUE, atLimit.toLegacyOperations());
        assertEquals("2147483647x", atLimit.toString());
        // The 1L makes the sum a long, so it does not overflow to a negative int; the multiplier
        // stays exact while the legacy count is capped.
        ParallelMultiplier past = ParallelMultiplier.of(Integer.MAX_VALUE + 1L);
        assertEquals(Integer.MAX_VALUE, past.toLegacyOperations());
        assertTrue(past.toString().startsWith("2147483648x (capped to 2147483647x"));
        assertEquals(Integer.MAX_VALUE, ParallelMultiplier.of(PIGMY).toLegacyOperations());
    }

    @Test
    void applyToIsExactAndNoWorkStaysZero() {
        ParallelMultiplier pigmy = ParallelMultiplier.of(PIGMY);
        assertEquals(PIGMY.multiply(BigInteger.valueOf(3)), pigmy.applyTo(3));
        // Zero or negative work gives zero rather than a scaled or negative amount.
        assertEquals(BigInteger.ZERO, pigmy.applyTo(0));
        assertEquals(BigInteger.ZERO, pigmy.applyTo(-5));
    }
}
