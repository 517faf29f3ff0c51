/*
 * Holds int arrays and index constants in public static, non-final fields, with no methods. The
 * index fields count from indexZero to indexEight, matching the nine entries of attrs_7f0405f1,
 * and every array lists its values in ascending order.
 */
package dalrodex.today;

// Attribute arrays are named after their last attribute id.
public final class StyleableAttrs {
  /**
   * This array has only one entry, so indexZero is the only index field that reads inside it;
   * reading it with indexOne would throw ArrayIndexOutOfBoundsException.
   */
  public static int[] attrs_7f04005a = {
    2130968666
  };

  public static int indexZero = 0;

  public static int[] attrs_7f0405f1 = {
    16842948,
    16842964,
    2130968908,
    2130969315,
    2130969826,
    2130969878,
    2130969999,
    2130970096,
    2130970097
  };

  /**
   * indexOne to indexEight each equal the number they spell, and indexEight reaches the last of
   * the nine entries of attrs_7f0405f1.
   */
  public static int indexOne = 1;

  public static int indexTwo = 2;

  public static int indexThree = 3;

  public static int indexFour = 4;

  public static int indexFive = 5;

  public static int indexSix = 6;

  public static int indexSeven = 7;

  public static int indexEight = 8;

  public static int[] attrs_7f040432 = {
    2130969644,
    2130969650
  };

  public static int[] attrs_7f0406dc = {
    16842964,
    2130968908,
    2130969382,
    2130969601,
    2130969918,
    2130970097,
    2130970332
  };

  public static int[] attrs_7f040485 = {
    2130969730,
    2130969731,
    2130969732,
    2130969733
  };

  public static int[] attrs_7f040514 = {
    2130969876
  };

  public static int[] attrs_7f0405e1 = {
    2130970081
  };

  /**
   * At fifteen entries this is the longest array, but the index fields stop at 8, so positions 9
   * to 14 have no named index.
   */
  public static int[] attrs_7f0406b6 = {
    16842901,
    16842904,
    16842964,
    2130968956,
    2130969371,
    2130969372,
    2130969373,
    2130969374,
    2130969375,
    2130969376,
    2130969599,
    2130969917,
    2130969918,
    2130970278,
    2130970294
  };

  public static int[] attrs_7f04053e = {
    16842964,
    2130969307,
    2130969308,
    2130969309,
    2130969918
  };

  /**
   * With six entries, indexes up to indexFive read inside this array; indexSix and above fall
   * outside it.
   */
  public static int[] attrs_7f0406f1 = {
    2130970348,
    2130970349,
    2130970350,
    2130970351,
    2130970352,
    2130970353
  };
}
