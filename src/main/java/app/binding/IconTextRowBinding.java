/*
 * Binds an icon-and-text row whose root is a LinearLayout. bind takes an already inflated view,
 * looks up two icons and three text views below it, and builds the binding once all five are
 * found. The root itself serves both as getRoot() and as containerLayout. A missing id stops the
 * lookups and is reported through a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * 图标与文本行布局的绑定类。
 */
public final class IconTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    private IconTextRowBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout containerLayout,
        @NonNull ImageView leadingIcon,
        @NonNull ImageView trailingIcon,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The caller supplies a view already inflated from the row layout; this class only binds it.
     */
    @NonNull
    public static IconTextRowBinding bind(@NonNull View rootView) {
        // Assigned before each lookup; the reporting code after the block reads it.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException at once, not with the missing-view error.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.leading_icon;
            ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.trailing_icon;
            ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = R.id.row_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.row_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.row_value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new IconTextRowBinding((LinearLayout) rootView, containerLayout, leadingIcon,
                    trailingIcon, titleText, subtitleText, valueText);
        }
        // Example: when leading_icon exists but trailing_icon does not, the break leaves id at
        // R.id.trailing_icon, so the message names trailing_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
