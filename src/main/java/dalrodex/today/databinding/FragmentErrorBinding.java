/*
 * Binds the fragment_error layout: six children under a LinearLayout root, namely a button, a
 * LinearLayout, two images and two texts. The layout ids are snake-case and the fields are their
 * camel-case forms, for example R.id.action_button fills actionButton. bind checks the ids in the
 * order the fields are declared and stops at the first one missing.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the error screen (layout fragment_error): back icon, picture, title, text, the actions'
 * container and the button.
 */
public final class FragmentErrorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Typed as LinearLayout, so the element with id container must be one. Otherwise the
     * assignment of the lookup result in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Filled from R.id.icon_end; iconStart below comes from R.id.icon_start.
     */
    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    private FragmentErrorBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
                                 @NonNull LinearLayout container, @NonNull ImageView iconEnd,
                                 @NonNull ImageView iconStart, @NonNull TextView label,
                                 @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
        this.label = label;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentErrorBinding bind(@NonNull View rootView) {
        // Carries the id being looked up so that the message after the labeled block names the one
        // that failed.
        int id;
        missingId: {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.icon_end;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }
            id = R.id.icon_start;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The constructor takes its arguments in field order, after the root: actionButton,
            // container, iconEnd, iconStart, label, subtitle.
            return new FragmentErrorBinding((LinearLayout) rootView, actionButton, container, iconEnd,
                    iconStart, label, subtitle);
        }
        // Reached only through a break, for example with id equal to R.id.label when that text
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
