/*
 * isEnabled always returns true; no input or state affects it.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexFlags {
    public static boolean isEnabled() {
        return true;
    }
}
