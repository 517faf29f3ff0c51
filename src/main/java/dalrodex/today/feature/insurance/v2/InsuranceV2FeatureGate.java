/*
 * The v2 gate: isEnabled returns true unconditionally, so it is never closed.
 */
package dalrodex.today.feature.insurance.v2;

public final class InsuranceV2FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
