/*
 * Stores the given TopSnackBar into the fragment's topSnackBar field; a null argument is stored
 * unchanged.
 */
package dalrodex.today.registration.presentation.offer;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class OfferUpdatedFragmentFieldInjector {
    public static void injectSnackBar(OfferUpdatedFragment instance, TopSnackBar topSnackBar) {
        instance.topSnackBar = topSnackBar;
    }
}
