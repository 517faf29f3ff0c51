/*
 * A route gate whose isEnabled unconditionally returns true, so callers never see it closed.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceRouteFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
