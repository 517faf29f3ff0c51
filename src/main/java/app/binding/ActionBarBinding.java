/*
 * Gives typed access to an already inflated LinearLayout holding a confirm button, a cancel button
 * and an included footer. bind finds the three children in a fixed order and wraps the footer view
 * in its own CardItemBinding. It builds the holder only after all three are found. Otherwise the
 * first failed lookup ends the chain with a NullPointerException that names that view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class ActionBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final CardItemBinding footer;

    private ActionBarBinding(@NonNull LinearLayout rootView,
                             @NonNull MaterialButton confirmButton,
                             @NonNull MaterialButton cancelButton,
                             @NonNull CardItemBinding footer) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.footer = footer;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout; the cast in bind is what makes that
     * type hold.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // The confirm button is read from the primary_button id. id is reassigned before each
        // lookup, so the failure path at the end names whichever view was missing.
        int id = R.id.primary_button;
        MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.footer;
                View footer = ViewBindings.findChildViewById(rootView, id);
                if (footer != null) {
                    // the footer is an included layout with its own binding
                    CardItemBinding footerBinding = CardItemBinding.bind(footer);
                    // The cast runs only after every child is found, so a missing child shows up
                    // as the NullPointerException below even when the root is not a LinearLayout;
                    // any exception from CardItemBinding.bind propagates out of this method.
                    return new ActionBarBinding((LinearLayout) rootView, confirmButton, cancelButton, footerBinding);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
