/*
 * Gives typed access to the nine required children of a ConstraintLayout panel: two buttons, two
 * plain views, a constraint Group, two icons and two text views. bind resolves them one at a time
 * in a fixed nested order and stops at the first missing one. That miss throws a
 * NullPointerException whose message carries the view's resource name; otherwise all nine and the
 * cast root go to the private constructor. Because the constructor is private, bind is the only
 * way to get an instance, so every public field comes from a successful lookup.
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

import com.google.android.material.button.MaterialButton;


public final class DetailPanelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final View divider;

    @NonNull
    public final Group optionsGroup;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View separator;

    private DetailPanelBinding(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialButton primaryButton,
                               @NonNull MaterialButton secondaryButton,
                               @NonNull View divider,
                               @NonNull Group optionsGroup,
                               @NonNull ImageView leftIcon,
                               @NonNull ImageView rightIcon,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull View separator) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.optionsGroup = optionsGroup;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.separator = separator;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout; the cast in bind is what backs
     * this type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout whose descendants carry all nine ids.
     * findChildViewById returns null for an absent id rather than throwing, which is why each
     * result is null-checked before the next lookup.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a miss reports the right resource
        int id = R.id.primary_button;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.options_group;
                    Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
                    if (optionsGroup != null) {
                        id = R.id.left_icon;
                        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                        if (leftIcon != null) {
                            id = R.id.right_icon;
                            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                            if (rightIcon != null) {
                                id = R.id.title_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // subtitleText is taken from the label id, so the layout's
                                    // view with that id is what this field refers to.
                                    id = R.id.label;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = R.id.separator;
                                        View separator = ViewBindings.findChildViewById(rootView, id);
                                        if (separator != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // cast to ConstraintLayout happens here, so a root of
                                            // another type fails with ClassCastException only
                                            // after its children were all found.
                                            return new DetailPanelBinding((ConstraintLayout) rootView, primaryButton,
                                                    secondaryButton, divider,
                                                    optionsGroup,
                                                    leftIcon,
                                                    rightIcon,
                                                    titleText,
                                                    subtitleText,
                                                    separator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if left_icon is absent, the four earlier lookups succeed and id still holds
        // R.id.left_icon. The message then reads Missing required view with ID: followed by the
        // full name in package:id/left_icon form, and later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
