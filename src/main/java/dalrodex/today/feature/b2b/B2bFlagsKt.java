/*
 * Reports the feature as enabled: isEnabled returns true with no condition.
 */
package dalrodex.today.feature.b2b;

public final class B2bFlagsKt {
  public static boolean isEnabled() {
    return true;
  }
}
