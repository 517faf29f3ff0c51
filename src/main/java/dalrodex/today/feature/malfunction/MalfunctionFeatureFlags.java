/*
 * Reports the malfunction feature as on: isEnabled always returns true.
 */
package dalrodex.today.feature.malfunction;

public final class MalfunctionFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
