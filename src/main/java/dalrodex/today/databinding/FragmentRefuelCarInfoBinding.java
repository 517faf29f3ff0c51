/*
 * Wraps an inflated layout whose LinearLayout root holds an image and two buttons. bind looks up
 * each child by id and fails on the first one it cannot find; only when all are present does it
 * build the immutable binding, whose getRoot returns the same root it was given.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the refuel info screen (layout fragment_refuel_car_info): the close icon, the receipt
 * button (top) and the support button (bottom).
 */
public final class FragmentRefuelCarInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bottomBar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Button topBar;

    private FragmentRefuelCarInfoBinding(@NonNull LinearLayout rootView, @NonNull Button bottomBar,
                                         @NonNull ImageView icon, @NonNull Button topBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.icon = icon;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up bottom_bar, then icon, then top_bar, so when several are missing the error names
     * bottom_bar.
     */
    @NonNull
    public static FragmentRefuelCarInfoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id not found; with
        // icon missing, id is R.id.icon and the message names icon.
        missingId: {
            id = R.id.bottom_bar;
            Button bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.top_bar;
            Button topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other type fails here with a ClassCastException
            // even when all three children exist.
            return new FragmentRefuelCarInfoBinding((LinearLayout) rootView, bottomBar, icon, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
