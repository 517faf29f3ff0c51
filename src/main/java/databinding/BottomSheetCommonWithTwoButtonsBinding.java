/*
 * Binds an already inflated two-button sheet. bind looks up seven child views by id, one after
 * another, and throws NullPointerException naming the first missing id; otherwise it builds the
 * binding with all of them. There is no inflate method here, so the caller supplies the view, and
 * its root must be a FrameLayout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the two-button sheet (layout bottom_sheet_common_with_two_buttons): icon, texts, the
 * close, confirm and cancel buttons.
 */
public final class BottomSheetCommonWithTwoButtonsBinding implements ViewBinding {

    /**
     * Returned by getRoot and kept as FrameLayout, so callers get that type without a cast.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.ImageButton smallButton;

    @NonNull
    public final android.widget.Button primaryButton;

    @NonNull
    public final android.widget.Button secondaryButton;

    @NonNull
    public final android.widget.LinearLayout optionsGroup;

    @NonNull
    public final android.widget.ImageView rightIcon;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Only reachable through bind, which passes a non-null value for every argument.
     */
    private BottomSheetCommonWithTwoButtonsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageButton smallButton, @NonNull android.widget.Button primaryButton, @NonNull android.widget.Button secondaryButton, @NonNull android.widget.LinearLayout optionsGroup, @NonNull android.widget.ImageView rightIcon, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView subtitleText) {
        this.rootView = rootView;
        this.smallButton = smallButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.optionsGroup = optionsGroup;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the views below rootView, not rootView itself. A matching id elsewhere in the
     * window is not found.
     */
    @NonNull
    public static BottomSheetCommonWithTwoButtonsBinding bind(@NonNull View rootView) {
        // Checks run in constructor order, so when several ids are missing only the first one
        // reached, starting with smallButton, is reported.
        android.widget.ImageButton smallButton = ViewBindings.findChildViewById(rootView, R.id.smallButton);
        if (smallButton == null) {
            // getResourceName turns the numeric id into its package:id/name form for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.smallButton)));
        }
        android.widget.Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.primaryButton)));
        }
        android.widget.Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.secondaryButton)));
        }
        // The view with this id must be a LinearLayout. Another class makes the implicit cast
        // throw ClassCastException instead of the missing-view error.
        android.widget.LinearLayout optionsGroup = ViewBindings.findChildViewById(rootView, R.id.optionsGroup);
        if (optionsGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.optionsGroup)));
        }
        android.widget.ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.rightIcon);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rightIcon)));
        }
        // Both text views must exist in the layout; a layout that drops either one fails here.
        android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleText)));
        }
        android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.subtitleText)));
        }
        // The root is cast only after every lookup succeeds, so a wrong root type surfaces as
        // ClassCastException only once all children are found.
        return new BottomSheetCommonWithTwoButtonsBinding((android.widget.FrameLayout) rootView, smallButton, primaryButton, secondaryButton, optionsGroup, rightIcon, titleText, subtitleText);
    }
}
