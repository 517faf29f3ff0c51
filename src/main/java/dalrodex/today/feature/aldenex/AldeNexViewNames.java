/*
 * Exposes one mutable static class-name string, the same value as AldeNexViewRefs.className.
 */
package dalrodex.today.feature.aldenex;

public final class AldeNexViewNames {
  /**
   * Driving history
   */
  public static String className = "dalrodex.today.feature.aldenex.v";

}
