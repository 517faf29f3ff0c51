package injection;

import dalrodex.today.fragments.dialogs.CarBookSuccessDialog;

/**
 * Implemented by the fragment component; Hilt_CarBookSuccessDialog casts its component to this type to inject
 * the dialog's fields.
 */
public interface CarBookSuccessDialogInjector {
    void injectCarBookSuccessDialog(CarBookSuccessDialog dialog);
}
