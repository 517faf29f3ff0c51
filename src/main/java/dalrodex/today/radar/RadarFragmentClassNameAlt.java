/*
 * Holds the same class name string as RadarFragmentClassName, in its own static field.
 */
package dalrodex.today.radar;

public final class RadarFragmentClassNameAlt {
  public static String fragmentClassName = "dalrodex.today.radar.l";
}
