/*
 * Wraps the frame_holder layout, whose root FrameLayout is the only view this binding exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;


/**
 * 通用帧容器绑定。
 */
public final class FrameHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a separate child: bind passes the root for this field too, so contentFrame and getRoot()
     * return the same view.
     */
    @NonNull
    public final FrameLayout contentFrame;

    private FrameHolderBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout contentFrame
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameHolderBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so the returned view is the layout root; addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameHolderBinding bind(@NonNull View rootView) {
        // No id lookups happen here, so a null root is the only failure checked, and the message
        // is the parameter name rather than a resource id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout root = (FrameLayout) rootView;
        return new FrameHolderBinding(root, root);
    }
}
