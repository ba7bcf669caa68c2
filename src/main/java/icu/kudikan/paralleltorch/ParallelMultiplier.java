/*
 * Wraps a non-negative exact integer used as a parallel operation multiplier, built through the of
 * factories that fold null, zero, negative and one into NONE. Multipliers from several torch tiers
 * are merged with combine, and the result is read back as an exact BigInteger, as a saturated int,
 * or applied to a base operation count with applyTo.
 */
package icu.kudikan.paralleltorch;

import dev.gugugaga233.fluxnetworksultimateaddon.impl.api.energy.AbsoluteInteger;

import icu.kudikan.parallelapi.ParallelNumbers;

import java.math.BigInteger;

public record ParallelMultiplier(AbsoluteInteger exact) {

    public static final ParallelMultiplier NONE = new ParallelMultiplier(ParallelNumbers.one());
    public static final ParallelMultiplier ZERO = new ParallelMultiplier(ParallelNumbers.valueOf(0L));
    public static final BigInteger LEGACY_MAX = BigInteger.valueOf(Integer.MAX_VALUE);

    /**
     * Rejects null and negative values; zero is allowed and is the value ZERO holds.
     */
    public ParallelMultiplier {
        if (exact == null) {
            throw new IllegalArgumentException("Parallel multiplier must not be null");
        }
        if (exact.compareTo(ParallelNumbers.valueOf(0L)) < 0) {
            throw new IllegalArgumentException("Parallel multiplier must not be negative, was " + exact);
        }
    }

    public static ParallelMultiplier of(long value) {
        // Values of 1 or less, including 0 and negatives, collapse to NONE rather than ZERO.
        return value <= 1 ? NONE : new ParallelMultiplier(ParallelNumbers.valueOf(value));
    }

    public static ParallelMultiplier of(BigInteger value) {
        return value == null || value.signum() < 1 || value.equals(BigInteger.ONE) ? NONE
                : new ParallelMultiplier(ParallelNumbers.fromBigInteger(value));
    }

    public static ParallelMultiplier of(AbsoluteInteger value) {
        return value == null || value.isZero() || ParallelNumbers.isOne(value) ? NONE
                : new ParallelMultiplier(value.copy());
    }

    public boolean isNeutral() {
        return ParallelNumbers.isOne(exact);
    }

    public AbsoluteInteger asAbsoluteInteger() {
        return exact.copy();
    }

    public BigInteger asBigInteger() {
        return ParallelNumbers.toBigInteger(exact);
    }

    public AbsoluteInteger copyOfExact() {
        return exact.copy();
    }

    public ParallelMultiplier combine(ParallelMultiplier other) {
        // A zero multiplier on either side counts as absent, so the other side is returned
        // unchanged. For example, 4x combined with 3x gives 4 + 3 - 1 = 6x, and combining with 1x
        // leaves the value as it is.
        if (other == null || other.isZero()) {
            return this;
        }
        if (isZero()) {
            return new ParallelMultiplier(other.exact.copy());
        }
        // Multipliers stack additively: each one adds its bonus above 1x.
        BigInteger total = asBigInteger().add(other.asBigInteger()).subtract(BigInteger.ONE);
        return new ParallelMultiplier(ParallelNumbers.fromBigInteger(total));
    }

    public ParallelMultiplier combine(ParallelTorchTier tier) {
        return tier == null ? this : combine(multiplierOf(tier));
    }

    public static ParallelMultiplier multiplierOf(ParallelTorchTier tier) {
        if (tier == null) {
            // A missing tier yields ZERO, which combine ignores.
            return ZERO;
        }
        return new ParallelMultiplier(ParallelNumbers.fromBigInteger(tier.multiplier()));
    }

    public static ParallelMultiplier contributionOf(ParallelTorchTier tier) {
        return multiplierOf(tier);
    }

    public boolean isZero() {
        return exact.isZero();
    }

    public ParallelMultiplier effective() {
        // A zero multiplier becomes 1x, so applying the effective value never wipes out work.
        return isZero() ? NONE : new ParallelMultiplier(exact.copy());
    }

    public int toLegacyOperations() {
        return ParallelNumbers.toIntSaturated(exact);
    }

    public boolean exceedsLegacyLimit() {
        // True when the value is above Integer.MAX_VALUE, whether or not it fits in a long.
        return !ParallelNumbers.fitsLong(exact) || exact.toLongSaturated() > Integer.MAX_VALUE;
    }

    public BigInteger applyTo(long baseOperations) {
        // Non-positive base counts give zero. Otherwise the result is the exact product with no
        // int or long cap, so 6x on 5 operations gives 30.
        if (baseOperations <= 0) {
            return BigInteger.ZERO;
        }
        return ParallelNumbers.toBigInteger(ParallelNumbers.multiply(exact, baseOperations));
    }

    @Override
    public String toString() {
        BigInteger display = asBigInteger();
        // Values past the int limit are shown in full, followed by a note naming LEGACY_MAX as the
        // cap.
        return exceedsLegacyLimit() ? display + "x (capped to " + LEGACY_MAX + "x at Mekanism's API)" : display + "x";
    }
}
