/*
 * Reports the radar feature as on, because isEnabled always returns true.
 */
package dalrodex.today.radar;

public final class RadarFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
