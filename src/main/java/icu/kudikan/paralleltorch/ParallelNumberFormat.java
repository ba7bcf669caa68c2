/*
 * Formats integers for display: compact hands off to the shared display helper, while exact prints
 * every digit with commas between groups of three.
 */
package icu.kudikan.paralleltorch;

import icu.kudikan.parallelapi.ParallelDisplay;

import java.math.BigInteger;

public final class ParallelNumberFormat {

    private ParallelNumberFormat() {
    }

    public static String compact(long value) {
        return compact(BigInteger.valueOf(value));
    }

    public static String compact(BigInteger value) {
        return ParallelDisplay.compact(value);
    }

    public static String exact(long value) {
        return exact(BigInteger.valueOf(value));
    }

    public static String exact(BigInteger value) {
        BigInteger safe = value == null ? BigInteger.ZERO : value;
        String digits = safe.toString();
        StringBuilder grouped = new StringBuilder(digits.length() + digits.length() / 3);
        // The first group takes the leftover digits. For 1234567 the length is 7, so the output is
        // "1", then ",234" and ",567". When there are no leftover digits, the first group gets no
        // comma because the builder is still empty.
        int lead = digits.length() % 3;
        if (lead > 0) {
            grouped.append(digits, 0, lead);
        }
        for (int i = lead; i < digits.length(); i += 3) {
            if (grouped.length() > 0) {
                grouped.append(',');
            }
            grouped.append(digits, i, i + 3);
        }
        return grouped.toString();
    }
}
