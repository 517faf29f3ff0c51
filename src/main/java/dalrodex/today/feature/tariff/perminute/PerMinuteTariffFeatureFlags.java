/*
 * isEnabled returns true unconditionally, so every check of it sees enabled.
 */
package dalrodex.today.feature.tariff.perminute;

public final class PerMinuteTariffFeatureFlags {
    public static boolean isEnabled() { return true; }
}
