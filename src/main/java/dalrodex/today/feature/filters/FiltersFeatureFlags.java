/*
 * Reports the filters feature as enabled; isEnabled always returns true.
 */
package dalrodex.today.feature.filters;

public final class FiltersFeatureFlags {
    public static boolean isEnabled() { return true; }
}
