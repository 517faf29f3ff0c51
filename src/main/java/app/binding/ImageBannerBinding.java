/*
 * Wraps a layout whose root is a FrameLayout and which holds one required banner ImageView, giving
 * callers typed access to both. inflate builds the view tree from the layout resource and passes
 * it to bindView. bindView looks up the image and throws with the resource name when it is absent,
 * so a binding never holds a null image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class ImageBannerBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot. bindView casts the view it receives to FrameLayout,
     * so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final ImageView bannerImage;

    private ImageBannerBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView bannerImage) {
        this.rootFrame = rootFrame;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ImageBannerBinding bindView(@NonNull View view) {
        int id;

        // id is assigned inside the call so the error message below can name the exact resource
        // that was searched for.
        ImageView bannerImage = ((ImageView) ViewBindings.findChildViewById(view, id = ResourceIds.banner_image));
        if (bannerImage == null) {
            String _id = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        return new ImageBannerBinding((FrameLayout) view, bannerImage);
    }

    @NonNull
    public static ImageBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false still lets the parent supply layout params, and the
        // view is then added by hand. parent must be non-null whenever attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(LayoutIds.image_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

}
