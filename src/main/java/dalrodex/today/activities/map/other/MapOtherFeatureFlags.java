/*
 * isEnabled takes no input and returns true on every call.
 */
package dalrodex.today.activities.map.other;

public final class MapOtherFeatureFlags {

  public static boolean isEnabled() {
     return true;
  }
}
