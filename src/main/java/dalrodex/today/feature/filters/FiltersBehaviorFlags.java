/*
 * Reports filters behavior as enabled; isEnabled always returns true.
 */
package dalrodex.today.feature.filters;

public final class FiltersBehaviorFlags {
    public static boolean isEnabled() { return true; }
}
