/*
 * Checks ParallelDisplay.compact for plain values below 1,000, null, three rounded-down
 * significant digits with short-scale suffixes, and the number widening once Dc, the last suffix,
 * is used up.
 */
package icu.kudikan.parallelapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class ParallelDisplayTest {

    private static String compact(String value) {
        return ParallelDisplay.compact(new BigInteger(value));
    }

    @Test
    void plainBelowThousandAndNull() {
        assertEquals("999", compact("999"));
        assertEquals("0", ParallelDisplay.compact(null));
    }

    @Test
    void threeSignificantDigitsRoundedDownWithSuffix() {
        assertEquals("1K", compact("1000"));
        assertEquals("2.91K", compact("2916"));
        assertEquals("29.9K", compact("29999"));
        assertEquals("1.54B", compact("1549681956"));
        assertEquals("13.7No", compact("13734735281170049938631396357124"));
    }

    @Test
    void numberGrowsPastDc() {
        assertEquals("999Dc", compact("999" + "0".repeat(33)));
        // 37 digits give (37 - 1) / 3 = 12 groups, capped at 11, so 37 - 33 = 4 whole digits
        // remain: 1000 and Dc, with no fraction.
        assertEquals("1000Dc", compact("1" + "0".repeat(36)));
    }
}
