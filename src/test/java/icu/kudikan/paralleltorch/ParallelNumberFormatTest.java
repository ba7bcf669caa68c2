/*
 * Checks that exact puts a comma between each group of three digits and prints null as 0.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class ParallelNumberFormatTest {

    @Test
    void exactGroupsDigitsInThrees() {
        assertEquals("1,234,567", ParallelNumberFormat.exact(1234567));
        assertEquals("123,456", ParallelNumberFormat.exact(123456));
        assertEquals("999", ParallelNumberFormat.exact(999));
        assertEquals("0", ParallelNumberFormat.exact((BigInteger) null));
    }
}
