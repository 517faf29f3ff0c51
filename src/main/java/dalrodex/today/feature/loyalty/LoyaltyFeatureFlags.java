/*
 * Reports the loyalty feature as on: isEnabled returns true unconditionally.
 */
package dalrodex.today.feature.loyalty;

public final class LoyaltyFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
