/*
 * Reports the feature as on, because isEnabled always returns true.
 */
package dalrodex.today.feature.valnovia;

public final class ValnoViaFlags {
    public static boolean isEnabled() {
        return true;
    }
}
