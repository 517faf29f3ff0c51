package dalrodex.today.feature.aldenex;

public final class AldeNexFlags {
  /**
   * Always true, so callers never see this feature off.
   */
  public static boolean isEnabled() {
    return true;
  }
}
