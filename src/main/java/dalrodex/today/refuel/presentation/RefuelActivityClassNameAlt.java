/*
 * Holds the same class name string as RefuelActivityClassName, in its own static field.
 */
package dalrodex.today.refuel.presentation;

public final class RefuelActivityClassNameAlt {
  public static String activityClassName = "dalrodex.today.refuel.presentation.g";
}
