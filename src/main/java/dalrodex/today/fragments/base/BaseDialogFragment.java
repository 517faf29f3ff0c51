/*
 * Base for dialogs that choose a title-less theme in onCreate, full-screen or not as isFullScreen
 * says, and that set the dialog window's animation style.
 */
package dalrodex.today.fragments.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import dalrodex.today.R;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the dialog and its window exist, so their attributes can be edited
        // directly.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; setStyle has to run before the dialog is
        // created, hence onCreate.
        if (isFullScreen()) {
            setStyle(1, R.style.fullScreenDialogTheme);
        } else {
            setStyle(1, R.style.dialogTheme);
        }
    }

    public abstract boolean isFullScreen();
}
