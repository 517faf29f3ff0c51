/*
 * Reports a feature switch that, as written, is always enabled.
 */
package dalrodex.today.loyalty.presentation.profile;

public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
