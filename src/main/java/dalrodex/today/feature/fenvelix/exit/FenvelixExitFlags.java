/*
 * isEnabled always returns true, with no condition or stored state.
 */
package dalrodex.today.feature.fenvelix.exit;

public final class FenvelixExitFlags {
    public static boolean isEnabled() {
        return true;
    }
}
