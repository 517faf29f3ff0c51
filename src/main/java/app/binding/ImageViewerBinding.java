/*
 * Binds the image_viewer layout: a LinearLayout with a header view, a SubsamplingScaleImageView
 * for zoomable images and a caption TextView. The layout and view ids come from LayoutIds and
 * ResourceIds. bind finds the header and wraps it with ItemMediaBinding.bind before the other
 * lookups. The nested binding is therefore built even when a later id is missing and the method
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import dalrodex.today.ResourceIds;
import dalrodex.today.LayoutIds;

/**
 * 可缩放图片查看布局绑定。
 */
public final class ImageViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the header view, not a plain View; its own fields give access to the
     * header's children.
     */
    @NonNull
    public final ItemMediaBinding toolbarBinding;

    @NonNull
    public final SubsamplingScaleImageView imageViewer;

    @NonNull
    public final TextView captionText;

    private ImageViewerBinding(
        @NonNull LinearLayout rootView,
        @NonNull ItemMediaBinding toolbarBinding,
        @NonNull SubsamplingScaleImageView imageViewer,
        @NonNull TextView captionText
    ) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.imageViewer = imageViewer;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewerBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout root; attaching, when requested, is
        // done by addView and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageViewerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.header_layout;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // Runs only after the header view has been found and null-checked;
            // ItemMediaBinding.bind decides how a header with wrong contents is handled.
            ItemMediaBinding binding_toolbarBinding = ItemMediaBinding.bind(toolbarBinding);

            id = ResourceIds.image_view;
            SubsamplingScaleImageView imageViewer = (SubsamplingScaleImageView) ViewBindings
                .findChildViewById(rootView, id);
            if (imageViewer == null) {
                break missingId;
            }

            id = ResourceIds.caption_text;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            return new ImageViewerBinding((LinearLayout) rootView, binding_toolbarBinding,
                    imageViewer, captionText);
        }
        // id holds whichever of header_layout, image_view or caption_text was not found, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
