/*
 * Binds the radar screen layout under a CoordinatorLayout root. bind looks up four child ids in a
 * fixed order and collects the views in an array. The private constructor casts slots 0 to 3 to
 * FrameLayout, FrameLayout, ImageView and ComposeView. So the order of the ids array in bind and
 * the indices in the constructor must stay in step.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binding for the radar's screen (layout fragment_radar): the sheet (frame1), the map's container
 * (frame2), the my-location button (topImage) and the banner (composeView).
 */
public final class ComposeScreenBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout root;
    @NonNull public final FrameLayout frame1;
    @NonNull public final FrameLayout frame2;
    @NonNull public final ImageView topImage;
    @NonNull public final ComposeView composeView;

    /**
     * views arrives in the order of the ids array in bind. If that array is reordered, a cast
     * throws a ClassCastException or a field ends up holding the wrong view.
     */
    private ComposeScreenBinding(@NonNull CoordinatorLayout root, View[] views) {
        this.root = root;
        this.frame1 = (FrameLayout) views[0];
        this.frame2 = (FrameLayout) views[1];
        this.topImage = (ImageView) views[2];
        this.composeView = (ComposeView) views[3];
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** Throws, naming the view, when the layout lacks one of them. */
    @NonNull
    public static ComposeScreenBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.frame1, R.id.frame2, R.id.topImage, R.id.composeView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first id that is not found, so the message names only that
            // view. For example, a layout lacking both frame2 and topImage reports frame2.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root cast requires a CoordinatorLayout; any other root type throws a
        // ClassCastException.
        return new ComposeScreenBinding((CoordinatorLayout) rootView, views);
    }
}
