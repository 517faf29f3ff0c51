/*
 * isEnabled always returns true; no input or state changes the result.
 */
package dalrodex.today.registration.presentation.offer;

public final class OfferUpdatedFlags {
    public static boolean isEnabled() {
        return true;
    }
}
