/*
 * isEnabled always returns true, regardless of any state or input.
 */
package dalrodex.today.bonus.presentation;

public final class BonusFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
