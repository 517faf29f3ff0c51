/*
 * isEnabled returns true in every case.
 */
package dalrodex.today.feature.fenvelix.test;

public final class FenvelixWebViewFlagsKt {
  public static boolean isEnabled() {
    return true;
  }
}
