/*
 * Binds the detail_card layout, a ConstraintLayout root holding one icon and six text views, to
 * public final fields. inflate creates the tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and calls the constructor only when all seven are found. Otherwise
 * the id of the first missing view is turned into a resource name and thrown as a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * 图标与多行文本的卡片布局绑定类。
 */
public final class DetailCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    private DetailCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView iconImage,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView detailText,
        @NonNull TextView valueText,
        @NonNull TextView captionText,
        @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The caller always names a parent here; it may be null only when attachToParent is false,
     * because addView is called on it otherwise.
     */
    @NonNull
    public static DetailCardBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // inflate is told not to attach, so it returns the card's own root; the parent, if given,
        // only supplies layout params, and addView does the attaching.
        View root = inflater.inflate(R.layout.detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the code after the labeled block knows which view
        // was missing.
        int id;
        missingId: {
            id = R.id.detail_icon;
            // Each cast assumes the view under that id has the listed type; a view of another type
            // fails with ClassCastException rather than the missing-view error.
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.detail_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detail_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.detail_value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.detail_caption_text;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.detail_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout.
            return new DetailCardBinding((ConstraintLayout) rootView, iconImage, titleText,
                    subtitleText, detailText, valueText, captionText, footerText);
        }
        // Example: if detail_value_text is absent, the four earlier lookups succeed, id keeps
        // R.id.detail_value_text, and the message reads "Missing required view with ID: " followed
        // by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
