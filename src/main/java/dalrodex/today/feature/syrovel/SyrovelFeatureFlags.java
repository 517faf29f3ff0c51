/*
 * Marks the Syrovel feature as on, because isEnabled always returns true.
 */
package dalrodex.today.feature.syrovel;

public final class SyrovelFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
