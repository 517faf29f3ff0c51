/*
 * isEnabled returns true with no condition, so this tertiary gate never closes.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceTertiaryFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
