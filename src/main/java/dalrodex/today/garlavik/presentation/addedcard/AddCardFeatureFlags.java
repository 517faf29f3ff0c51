/*
 * Reports the add-card feature as enabled; isEnabled returns true unconditionally.
 */
package dalrodex.today.garlavik.presentation.addedcard;

public final class AddCardFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
