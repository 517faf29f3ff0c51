/*
 * Reports the feature as enabled; isEnabled returns true unconditionally.
 */
package dalrodex.today.feature.useful;

public final class UsefulFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
