/*
 * Reports a toggle that is on in every case and keeps no state.
 */
package dalrodex.today.refuel.presentation.receipt;

public final class FeatureToggles {

    public static boolean isAlwaysEnabled() {
        return true;
    }
}
