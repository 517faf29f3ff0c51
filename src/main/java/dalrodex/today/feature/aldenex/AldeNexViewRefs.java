/*
 * Exposes one mutable static class-name string matching AldeNexViewNames.className.
 */
package dalrodex.today.feature.aldenex;

public final class AldeNexViewRefs {
  /**
   * Driving history
   */
  public static String className = "dalrodex.today.feature.aldenex.v";

}
