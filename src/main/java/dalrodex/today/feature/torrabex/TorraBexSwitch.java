/*
 * Like TorraBexFlags, isEnabled unconditionally returns true.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexSwitch {
    public static boolean isEnabled() {
        return true;
    }
}
