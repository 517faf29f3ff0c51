/*
 * Feature switch for this package; isEnabled unconditionally returns true.
 */
package dalrodex.today.actualdocuments;

public final class AlwaysEnabledFlag {
  public static boolean isEnabled() {
    return true;
  }
}
