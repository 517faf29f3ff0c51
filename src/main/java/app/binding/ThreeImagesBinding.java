/*
 * Holds typed references to three required images under a ConstraintLayout root for the
 * three_images layout. inflate creates the tree and hands it to bind. bind looks the images up in
 * order and throws a NullPointerException at the first one absent. The root is cast only once all
 * three images are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

/**
 * Java-binding для разметки с тремя обязательными изображениями.
 */
public final class ThreeImagesBinding implements ViewBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    private final ConstraintLayout root;

    private ThreeImagesBinding(@NonNull final ConstraintLayout root,
                               @NonNull final ImageView firstImage,
                               @NonNull final ImageView secondImage,
                               @NonNull final ImageView thirdImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @NonNull
    public static ThreeImagesBinding bind(@NonNull View view) {
        // nullCheckArg feeds both the lookup and the error message, so the reported id is always
        // the one just searched for. For example, a missing second_image yields a message naming
        // second_image, and third_image is never searched.
        int nullCheckArg = ResourceIds.first_image;
        final ImageView firstImage = (ImageView) ViewBindings.findChildViewById(
                view,
                nullCheckArg
        );
        // Each failure throws at once from its own branch instead of sharing one error exit at the
        // end, so the message-building lines repeat for every image.
        if (firstImage == null) {
            String resourceName = view.getResources().getResourceName(nullCheckArg);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            nullCheckArg = ResourceIds.second_image;
            final ImageView secondImage = (ImageView) ViewBindings.findChildViewById(
                    view, nullCheckArg
            );
            if (secondImage == null) {
                String resourceName = view.getResources().getResourceName(nullCheckArg);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                nullCheckArg = ResourceIds.third_image;
                final ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(
                        view, nullCheckArg
                );
                if (thirdImage == null) {
                    String resourceName = view.getResources().getResourceName(nullCheckArg);
                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                } else {
                    // Reached only with all three images found; the cast needs the root to be a
                    // ConstraintLayout, otherwise a ClassCastException replaces the missing-view
                    // error.
                    return new ThreeImagesBinding((ConstraintLayout) view,
                            firstImage,
                            secondImage,
                            thirdImage);
                }
            }
        }
    }

    @NonNull
    public static ThreeImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeImagesBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachToRoot stays false, so the returned view is
        // the inflated root that bind expects rather than the parent.
        View root = inflater.inflate(LayoutIds.three_images, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; the root is
        // added before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
