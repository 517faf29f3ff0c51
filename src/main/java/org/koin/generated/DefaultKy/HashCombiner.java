package org.koin.generated.DefaultKy;

public abstract class HashCombiner {
  /**
   * Adds {@code combinator} to the hash of {@code accumulator} and multiplies the sum by {@code factor}.
   *
   * @param accumulator string whose hash is used
   * @param combinator value added to the hash
   * @param factor multiplier applied to the sum
   * @return combined hash
   */
  public static int combineHash(String accumulator, int combinator, int factor) {
    // Uses int arithmetic, so overflow wraps silently; a null accumulator throws
    // NullPointerException.
    return (accumulator.hashCode() + combinator) * factor;
  }
}
