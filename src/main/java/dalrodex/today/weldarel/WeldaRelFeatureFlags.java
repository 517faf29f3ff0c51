/*
 * Reports the feature as enabled; isEnabled returns true unconditionally.
 */
package dalrodex.today.weldarel;

public final class WeldaRelFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
