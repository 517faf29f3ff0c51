/*
 * Reports the reputation feature as enabled; isEnabled always returns true.
 */
package dalrodex.today.feature.reputation;

public final class ReputationFlags {

    public static boolean isEnabled() {
        return true;
    }
}
