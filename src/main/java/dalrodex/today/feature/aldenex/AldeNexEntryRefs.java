package dalrodex.today.feature.aldenex;

public final class AldeNexEntryRefs {
  /**
   * Driving history
   */
  public static String className = "dalrodex.today.feature.aldenex.e";

}
