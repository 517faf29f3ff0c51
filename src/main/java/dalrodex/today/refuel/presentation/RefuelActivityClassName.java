/*
 * Holds one fully qualified class name in a mutable public static string.
 */
package dalrodex.today.refuel.presentation;

public final class RefuelActivityClassName {
  public static String activityClassName = "dalrodex.today.refuel.presentation.g";
}
