package dalrodex.today.feature.aldenex;

public final class AldeNexToggles {
  /**
   * Always true, the same as AldeNexFlags.isEnabled().
   */
  public static boolean isEnabled() {
    return true;
  }
}
