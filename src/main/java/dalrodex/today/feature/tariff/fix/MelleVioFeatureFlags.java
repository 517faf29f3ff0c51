/*
 * isEnabled returns true unconditionally, so every check of it sees enabled.
 */
package dalrodex.today.feature.tariff.fix;

public final class MelleVioFeatureFlags {
    public static boolean isEnabled() { return true; }
}
