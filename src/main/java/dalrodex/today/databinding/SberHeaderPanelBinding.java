/*
 * Binds a LinearLayout root holding two TextViews, a title and one used as the close control,
 * after checking that both exist.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the header of the card payment page (layout sber_header_panel): title and close button.
 */
public final class SberHeaderPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView closeButton;

    private SberHeaderPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
                                   @NonNull TextView closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks titleText before closeButton; id changes only after the title is found, so a layout
     * missing both reports titleText.
     */
    @NonNull
    public static SberHeaderPanelBinding bind(@NonNull View rootView) {
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                // Fails with ClassCastException if the root is not a LinearLayout.
                return new SberHeaderPanelBinding((LinearLayout) rootView, titleText, closeButton);
            }
        }
        // Reached when either lookup returns null; the message names the full resource name of the
        // id held at that point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
