/*
 * Reports the feature as on: isEnabled returns true on every call.
 */
package dalrodex.today.feature.favoritelocations;

public final class FavoriteLocationFlags {
  public static boolean isEnabled() {
    return true;
  }
}
