/*
 * Stores the given TopSnackBar into the fragment's snackBar field; a null argument is stored
 * unchanged.
 */
package dalrodex.today.registration.presentation.email;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class RegistrationEmailFragmentFieldInjector {
    public static void injectSnackBar(RegistrationEmailFragment instance, TopSnackBar topSnackBar) {
        instance.snackBar = topSnackBar;
    }
}
