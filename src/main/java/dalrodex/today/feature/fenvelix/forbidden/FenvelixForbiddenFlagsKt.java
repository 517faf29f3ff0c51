/*
 * isEnabled unconditionally returns true.
 */
package dalrodex.today.feature.fenvelix.forbidden;

public final class FenvelixForbiddenFlagsKt {
  public static boolean isEnabled() {
    return true;
  }
}
