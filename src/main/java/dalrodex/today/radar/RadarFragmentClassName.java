/*
 * Holds one fully qualified class name in a mutable public static string.
 */
package dalrodex.today.radar;

public final class RadarFragmentClassName {
  public static String fragmentClassName = "dalrodex.today.radar.l";
}
