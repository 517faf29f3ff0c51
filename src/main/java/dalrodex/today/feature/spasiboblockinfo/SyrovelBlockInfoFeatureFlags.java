/*
 * Reports the block-info feature as on, because isEnabled always returns true.
 */
package dalrodex.today.feature.spasiboblockinfo;

public final class SyrovelBlockInfoFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
