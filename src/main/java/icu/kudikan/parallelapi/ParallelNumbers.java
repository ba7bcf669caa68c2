package icu.kudikan.parallelapi;

import dev.gugugaga233.fluxnetworksultimateaddon.impl.api.energy.AbsoluteInteger;

import java.math.BigInteger;

/**
 * Conversions and exact arithmetic for parallelism values.
 */
public final class ParallelNumbers {

    private static final BigInteger INT_MAX = BigInteger.valueOf(Integer.MAX_VALUE);

    private ParallelNumbers() {
    }

    /** A new instance holding 1. */
    public static AbsoluteInteger one() {
        return new AbsoluteInteger(BigInteger.ONE);
    }

    /**
     * @throws IllegalArgumentException if the value is negative
     */
    public static AbsoluteInteger valueOf(long value) {
        return fromBigInteger(BigInteger.valueOf(value));
    }

    /**
     * @throws IllegalArgumentException if the value is negative
     */
    public static AbsoluteInteger fromBigInteger(BigInteger value) {
        if (value.signum() < 0) {
            throw new IllegalArgumentException("Parallelism must not be negative, was " + value);
        }
        return new AbsoluteInteger(value);
    }

    public static BigInteger toBigInteger(AbsoluteInteger value) {
        return value.toBigIntegerExact();
    }

    public static boolean isOne(AbsoluteInteger value) {
        return toBigInteger(value).equals(BigInteger.ONE);
    }

    public static boolean fitsLong(AbsoluteInteger value) {
        // For a non-negative value, a bit length of 63 or less means at most Long.MAX_VALUE.
        return toBigInteger(value).bitLength() < Long.SIZE;
    }

    /** The value, or Integer.MAX_VALUE when it is larger. */
    public static int toIntSaturated(AbsoluteInteger value) {
        BigInteger exact = toBigInteger(value);
        // Larger values stop at the cap before intValue, which would keep only the low 32 bits.
        return exact.compareTo(INT_MAX) > 0 ? Integer.MAX_VALUE : exact.intValue();
    }

    /**
     * The exact product, however large.
     *
     * @throws IllegalArgumentException if the factor is negative
     */
    public static AbsoluteInteger multiply(AbsoluteInteger value, long factor) {
        // The sign is checked on the product, so a zero value with a negative factor gives zero
        // and does not throw.
        return fromBigInteger(toBigInteger(value).multiply(BigInteger.valueOf(factor)));
    }
}
