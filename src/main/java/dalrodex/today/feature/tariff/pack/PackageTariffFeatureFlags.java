/*
 * isEnabled returns true unconditionally, so every check of it sees enabled.
 */
package dalrodex.today.feature.tariff.pack;

public final class PackageTariffFeatureFlags {
    public static boolean isEnabled() { return true; }
}
