/*
 * Checks that the global registry multiplies its providers' values and that registering one
 * provider twice squares its factor.
 */
package icu.kudikan.parallelapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class ParallelismRegistryTest {

    private static BigInteger current() {
        return ParallelismRegistry.multiplierFor(null).toBigIntegerExact();
    }

    // The registry is global, so the test checks ratios rather than absolute values.
    @Test
    void multiplierIsProductOfProvidersAndRepeatsCompound() {
        BigInteger before = current();
        // A zero start would make both later products zero, so the ratio checks below would pass
        // without proving anything.
        assertEquals(1, before.signum(), "the product must start from one, not zero");
        ParallelismProvider seven = machine -> ParallelNumbers.valueOf(7);
        ParallelismRegistry.registerProvider(seven);
        assertEquals(before.multiply(BigInteger.valueOf(7)), current());
        ParallelismRegistry.registerProvider(seven);
        assertEquals(before.multiply(BigInteger.valueOf(49)), current());
    }
}
