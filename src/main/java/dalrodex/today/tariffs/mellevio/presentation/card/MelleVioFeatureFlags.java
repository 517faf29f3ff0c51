/*
 * Feature switch; isEnabled returns true on every call and takes no inputs.
 */
package dalrodex.today.tariffs.mellevio.presentation.card;

public final class MelleVioFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
