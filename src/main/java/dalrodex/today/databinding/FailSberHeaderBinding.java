/*
 * Holds the single ImageView of the failure header under a FrameLayout root. bind requires that
 * view and throws a NullPointerException naming its ID when it is absent.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the header of the failed card operation screen (layout fail_sber_header): its close icon.
 */
public final class FailSberHeaderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    private FailSberHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailSberHeaderBinding bind(@NonNull View rootView) {
        // Keeping the ID in a local lets the same value serve both the lookup and the error
        // message.
        int id = R.id.avatarImage;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FailSberHeaderBinding((FrameLayout) rootView, avatarImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
