/*
 * Exposes one public static string identical to the StartActivityClassNames value.
 */
package dalrodex.today.activities.start;

public final class StartActivityLabels {
  public static String startActivityLabel = "dalrodex.today.activities.start.l";
}
