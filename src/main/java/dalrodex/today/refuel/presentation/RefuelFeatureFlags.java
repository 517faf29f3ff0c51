/*
 * Reports the refuel feature as on, because isEnabled always returns true.
 */
package dalrodex.today.refuel.presentation;

public final class RefuelFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
