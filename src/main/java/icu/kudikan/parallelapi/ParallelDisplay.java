package icu.kudikan.parallelapi;

import java.math.BigInteger;

/**
 * Short display of large parallelism values.
 */
public final class ParallelDisplay {

    private static final BigInteger THOUSAND = BigInteger.valueOf(1000);
    private static final String[] SUFFIXES = {"K", "M", "B", "T", "Qa", "Qi", "Sx", "Sp", "Oc", "No", "Dc"};

    private ParallelDisplay() {
    }

    /**
     * Below 1,000 the plain digits; otherwise three significant digits, rounded down, without
     * trailing zeros, and a short-scale suffix (2916 gives 2.91K). Past Dc the number before Dc
     * grows. Null prints as 0.
     */
    public static String compact(BigInteger value) {
        if (value == null) {
            return "0";
        }
        if (value.compareTo(THOUSAND) < 0) {
            return value.toString();
        }
        String digits = value.toString();
        // Three digits per group past the first: 2916 has 4 digits, so 1 group and K. The cap
        // leaves every longer number on Dc.
        int groups = Math.min((digits.length() - 1) / 3, SUFFIXES.length);
        // Digits left of the point: 1 to 3, or more once the suffixes run out.
        int whole = digits.length() - 3 * groups;
        StringBuilder text = new StringBuilder(digits.substring(0, whole));
        if (whole < 3) {
            // The digits are cut off, never rounded. 29999 gives "29" and fraction "9", so 29.9K.
            // Trailing zeros go, so 1000 gives 1K.
            String fraction = digits.substring(whole, 3);
            int end = fraction.length();
            while (end > 0 && fraction.charAt(end - 1) == '0') {
                end--;
            }
            if (end > 0) {
                text.append('.').append(fraction, 0, end);
            }
        }
        return text.append(SUFFIXES[groups - 1]).toString();
    }
}
