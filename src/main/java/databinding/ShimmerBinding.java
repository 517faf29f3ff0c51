/*
 * Binds a layout's root view to its required progress bar child. bind looks the child up by id
 * under the given root and wraps both, and getRoot hands the root back.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the loading view inside a sheet's root (the two-button sheet's progress).
 */
public final class ShimmerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    private ShimmerBinding(@NonNull View rootView, @NonNull android.widget.ProgressBar loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
        // A layout without that child fails at once, naming the missing id's resource, rather than
        // leaving a null field.
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loadingView)));
        }
        return new ShimmerBinding((View) rootView, loadingView);
    }
}
