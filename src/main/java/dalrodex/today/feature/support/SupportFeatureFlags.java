/*
 * isEnabled returns true unconditionally, so every check of it sees enabled.
 */
package dalrodex.today.feature.support;

public final class SupportFeatureFlags {
    public static boolean isEnabled() { return true; }
}
