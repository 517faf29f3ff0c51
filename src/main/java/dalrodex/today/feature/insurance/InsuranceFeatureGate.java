/*
 * isEnabled returns true unconditionally, so this insurance gate is always open.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
