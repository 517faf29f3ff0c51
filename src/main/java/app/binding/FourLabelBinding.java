/*
 * Binds the four_label layout, a FrameLayout holding four TextViews, so callers reach them as
 * fields. inflate creates the views and passes the root to bind. bind requires all four ids and
 * throws a NullPointerException that names the first one it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * 四个文本标签的布局绑定类。
 */
public final class FourLabelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView quaternaryText;

    private FourLabelBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView primaryText,
        @NonNull TextView secondaryText,
        @NonNull TextView tertiaryText,
        @NonNull TextView quaternaryText
    ) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FourLabelBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout root that bind expects; attaching
        // happens through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.four_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourLabelBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves the unresolved id here.
        int id;
        missingId: {
            id = R.id.label_primary_text;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.label_secondary_text;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.label_tertiary_text;
            TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            // Last lookup; control reaches the constructor only when all four views are non-null.
            id = R.id.label_quaternary_text;
            TextView quaternaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quaternaryText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FourLabelBinding((FrameLayout) rootView, primaryText, secondaryText,
                    tertiaryText, quaternaryText);
        }
        // getResourceName turns the int id back into its full name, for example one ending in
        // id/label_tertiary_text when that label is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
