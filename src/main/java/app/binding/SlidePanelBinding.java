/*
 * Wraps the fragment_car_booked layout: inflate builds it unattached and optionally adds it to
 * parent, then bind finds the SlideUpDownPanel and its overlay before constructing the binding on
 * the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;
import dalrodex.today.ui.SlideUpDownPanel;

/**
 * Binding of the booked-car card (fragment_car_booked): the panel and the overlay under it that fills the
 * navigation bar.
 */
public final class SlidePanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SlideUpDownPanel slidePanel;

    @NonNull
    public final View overlay;

    private SlidePanelBinding(@NonNull ConstraintLayout rootView, @NonNull SlideUpDownPanel slidePanel,
                              @NonNull View overlay) {
        this.rootView = rootView;
        this.slidePanel = slidePanel;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlidePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attach is false, so the root handed to bind is the inflated layout, not the parent.
        View root = inflater.inflate(R.layout.fragment_car_booked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlidePanelBinding bind(@NonNull View rootView) {
        SlideUpDownPanel slidePanel = ViewBindings.findChildViewById(rootView, R.id.slide_panel);
        View overlay = ViewBindings.findChildViewById(rootView, R.id.slide_panel_overlay);
        // Both lookups run before the check. If both views are missing, the message names
        // slide_panel, since the ternary tests slidePanel first; with only the overlay missing, it
        // names slide_panel_overlay.
        if (slidePanel == null || overlay == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(slidePanel == null ? R.id.slide_panel : R.id.slide_panel_overlay));
        }
        // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
        // both children were found.
        return new SlidePanelBinding((ConstraintLayout) rootView, slidePanel, overlay);
    }
}
