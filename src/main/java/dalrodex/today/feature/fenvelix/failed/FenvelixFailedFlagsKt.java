/*
 * isEnabled has no condition and returns true on every call.
 */
package dalrodex.today.feature.fenvelix.failed;

public final class FenvelixFailedFlagsKt {
  public static boolean isEnabled() {
    return true;
  }
}
