// Replacement for the AbsoluteInteger of package dev.gugugaga233.fluxnetworksultimateaddon: only the members this mod calls.
package dev.gugugaga233.fluxnetworksultimateaddon.impl.api.energy;

import java.math.BigInteger;

/**
 * A non-negative whole number of any size, held in a BigInteger.
 */
public final class AbsoluteInteger implements Comparable<AbsoluteInteger> {

  private static final BigInteger LONG_MAX = BigInteger.valueOf(Long.MAX_VALUE);

  private final BigInteger value;

  public AbsoluteInteger(BigInteger value) {
    if (value.signum() < 0) {
      throw new IllegalArgumentException("AbsoluteInteger must not be negative, was " + value);
    }
    this.value = value;
  }

  public boolean isZero() { return value.signum() == 0; }
  public AbsoluteInteger copy() { return new AbsoluteInteger(value); }

  /** The value, or Long.MAX_VALUE when it does not fit in a long. */
  public long toLongSaturated() { return value.compareTo(LONG_MAX) > 0 ? Long.MAX_VALUE : value.longValue(); }
  public BigInteger toBigIntegerExact() { return value; }

  @Override
  public int compareTo(AbsoluteInteger other) { return value.compareTo(other.value); }

  @Override
  public boolean equals(Object other) { return other instanceof AbsoluteInteger that && value.equals(that.value); }

  @Override
  public int hashCode() { return value.hashCode(); }

  @Override
  public String toString() { return value.toString(); }
}
