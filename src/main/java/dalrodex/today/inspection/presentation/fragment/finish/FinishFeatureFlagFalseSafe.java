/*
 * Reports the feature as switched on: isEnabled returns true on every call.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public final class FinishFeatureFlagFalseSafe {
    public static boolean isEnabled() {
        return true;
    }
}
