/*
 * Reports the inspection feature as enabled; isEnabled always returns true.
 */
package dalrodex.today.feature.inspection;

public final class InspectionFeatureFlags {
    public static boolean isEnabled() { return true; }
}
