/*
 * Reports the ElnoLia feature as enabled, because isEnabled always returns true.
 */
package dalrodex.today.feature.elnolia;

public final class ElnoLiaFlags {

    public static boolean isEnabled() {
        return true;
    }
}
