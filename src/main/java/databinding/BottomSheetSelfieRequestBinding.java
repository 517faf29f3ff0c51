/*
 * Holds the selfie request sheet's one required view, the action button. inflate builds the layout
 * with no parent and passes it to bind. bind looks the button up and throws NullPointerException
 * naming the id if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the selfie request sheet (layout bottom_sheet_selfie_request): its text and the button
 * that starts the selfie.
 */
public final class BottomSheetSelfieRequestBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    private BottomSheetSelfieRequestBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSelfieRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller attaches the returned root to its container itself.
        return bind(inflater.inflate(R.layout.bottom_sheet_selfie_request, null, false));
    }

    @NonNull
    public static BottomSheetSelfieRequestBinding bind(@NonNull View rootView) {
        // The id is kept in a local so the same value drives both the lookup and the error
        // message.
        int id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new BottomSheetSelfieRequestBinding((LinearLayout) rootView, actionButton);
    }
}
