/*
 * Binds a loading row layout and exposes a title, a content ConstraintLayout, a ConstraintLayout
 * Group, two images and a ShimmerFrameLayout from the Facebook shimmer library. bind resolves the
 * six children by ID in turn and builds the binding only if all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;


public final class LoadingRowBinding implements ViewBinding {
    /**
     * Typed as View, unlike the roots of the other bindings in this package. bind stores rootView
     * without a cast, so any root view type is accepted.
     */
    @NonNull
    private final View root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A Group is a ConstraintLayout helper, but bind looks it up like any other child, so it must
     * also have its ID in the layout or bind fails.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    private LoadingRowBinding(@NonNull View root, @NonNull TextView title,
            @NonNull ConstraintLayout contentLayout, @NonNull Group group, @NonNull ImageView imageA,
            @NonNull ImageView imageB, @NonNull ShimmerFrameLayout shimmer) {
        this.root = root;
        this.title = title;
        this.contentLayout = contentLayout;
        this.group = group;
        this.imageA = imageA;
        this.imageB = imageB;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LoadingRowBinding bind(@NonNull View rootView) {
        // id names the lookup in progress and survives the fall-through, so after a miss it
        // identifies the absent view. Example: a missing loadingRowGroup leaves id at
        // R.id.loadingRowGroup, and both images and the shimmer are never looked up.
        int id;
        missingId: {
            id = R.id.loadingRowTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.loadingRowContentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.loadingRowGroup;
                    Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (group != null) {
                        id = R.id.loadingRowImageA;
                        ImageView imageA = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageA != null) {
                            id = R.id.loadingRowImageB;
                            ImageView imageB = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageB != null) {
                                id = R.id.loadingRowShimmer;
                                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (shimmer != null) {
                                    // Because rootView is used as it is, the root cannot cause a
                                    // ClassCastException; only the casts of the children can throw
                                    // one.
                                    return new LoadingRowBinding(rootView, title, contentLayout, group, imageA,
                                            imageB, shimmer);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
