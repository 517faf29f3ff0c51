/*
 * Binds the favourite place map layout under a ConstraintLayout root. bind looks up twelve
 * children by id and stops with a NullPointerException at the first one missing. It passes the
 * views as an array to the constructor, which casts each slot to its field's type. The ids array
 * in bind and the indices in the constructor share one order: the map container is slot 0 and the
 * done button slot 11. Adding a view means appending its id and a matching cast at the next index.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binding for the favourite place's map (layout fragment_favorite_location_map): the map's
 * container, its controls and the address panel below it.
 */
public final class FragmentFavoriteLocationMapBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final FrameLayout map;
    /**
     * A Guideline is a ConstraintLayout helper that only positions other views and draws nothing;
     * it is found by id like the rest.
     */
    @NonNull public final Guideline guideline;
    @NonNull public final LinearLayout mapControls;
    @NonNull public final Button getMyLocation;
    @NonNull public final Button clear;
    @NonNull public final LinearLayout linearContainer;
    @NonNull public final FrameLayout addressFieldLayout;
    @NonNull public final EditText addressFieldEt;
    @NonNull public final ProgressBar progressPb;
    @NonNull public final TextView textErrorMessage;
    @NonNull public final FrameLayout doneLayout;
    @NonNull public final Button done;

    /**
     * Index i here is the i-th id in bind. For example, views[7] is the view found under
     * R.id.addressFieldEt and is cast to EditText. Swapping two ids in bind would throw a
     * ClassCastException or bind a field to the wrong view.
     */
    private FragmentFavoriteLocationMapBinding(@NonNull ConstraintLayout root, View[] views) {
        this.root = root;
        this.map = (FrameLayout) views[0];
        this.guideline = (Guideline) views[1];
        this.mapControls = (LinearLayout) views[2];
        this.getMyLocation = (Button) views[3];
        this.clear = (Button) views[4];
        this.linearContainer = (LinearLayout) views[5];
        this.addressFieldLayout = (FrameLayout) views[6];
        this.addressFieldEt = (EditText) views[7];
        this.progressPb = (ProgressBar) views[8];
        this.textErrorMessage = (TextView) views[9];
        this.doneLayout = (FrameLayout) views[10];
        this.done = (Button) views[11];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Throws, naming the view, when the layout lacks one of them. */
    @NonNull
    public static FragmentFavoriteLocationMapBinding bind(@NonNull View rootView) {
        // Twelve ids, one for each slot views[0] to views[11] that the constructor reads.
        int[] ids = {R.id.map, R.id.guideline, R.id.mapControls, R.id.getMyLocation, R.id.clear, R.id.linearContainer,
                R.id.addressFieldLayout, R.id.addressFieldEt, R.id.progressPb, R.id.textErrorMessage, R.id.doneLayout, R.id.done};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each lookup is checked before the next one starts, so only the first missing id is
            // reported.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root cast requires a ConstraintLayout; any other root type throws a
        // ClassCastException.
        return new FragmentFavoriteLocationMapBinding((ConstraintLayout) rootView, views);
    }
}
