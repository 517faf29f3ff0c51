/*
 * Reports the informer feature as enabled; isEnabled always returns true.
 */
package dalrodex.today.feature.informer;

public final class InformerFeatureFlags {
    public static boolean isEnabled() { return true; }
}
