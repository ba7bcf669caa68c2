// Replacement for Mekanism's FloatingLong: an amount of energy in joules.
package mekanism.api.math;

public final class FloatingLong {
  public static final FloatingLong ZERO = new FloatingLong(0);
  /**
   * Holds whole joules only, while Mekanism's FloatingLong also keeps a decimal fraction.
   */
  private long value;

  private FloatingLong(long value) { this.value = value; }
  public static FloatingLong create(long value) { return new FloatingLong(value); }
  public long longValue() { return value; }
  public FloatingLong copy() { return new FloatingLong(value); }

  public FloatingLong plusEqual(FloatingLong other) {
    value += other.value;
    return this;
  }

  public FloatingLong subtract(FloatingLong other) { return new FloatingLong(value - other.value); }
  public FloatingLong multiply(long factor) { return new FloatingLong(value * factor); }

  @Override
  public boolean equals(Object other) { return other instanceof FloatingLong amount && amount.value == value; }

  @Override
  public int hashCode() { return Long.hashCode(value); }

  @Override
  public String toString() { return Long.toString(value); }
}
