/*
 * Wraps a button panel layout whose root is a ConstraintLayout and exposes nine named child views
 * as typed fields that are never null. The static bind method looks up each child by resource ID
 * in a fixed order and casts it to the widget type its field declares. It calls the private
 * constructor only after all nine have been found. The first lookup that comes back empty ends the
 * search, and bind throws a NullPointerException with that view's resource name instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class ButtonPanelBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, which narrows the View return type that ViewBinding
     * declares to ConstraintLayout, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Space spacerTop;

    @NonNull
    public final Space spacerMiddle;

    @NonNull
    public final Space spacerBottom;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    private ButtonPanelBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton actionButton,
            @NonNull ImageView iconStart, @NonNull ImageView iconEnd, @NonNull LinearLayout container,
            @NonNull Space spacerTop, @NonNull Space spacerMiddle, @NonNull Space spacerBottom,
            @NonNull TextView label, @NonNull TextView subtitle) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.container = container;
        this.spacerTop = spacerTop;
        this.spacerMiddle = spacerMiddle;
        this.spacerBottom = spacerBottom;
        this.label = label;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress. When a lookup yields null, the nested
        // checks fall through with id unchanged, so it names the first missing view. Example: if
        // actionButton and buttonPanelIconStart are present but buttonPanelIconEnd is absent, id
        // stays at R.id.buttonPanelIconEnd and no later ID is tried.
        int id;
        missingId: {
            id = R.id.actionButton;
            // A null result means no view with this ID was found. If a view of another type is
            // found, the cast throws ClassCastException instead.
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.buttonPanelIconStart;
                ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconStart != null) {
                    id = R.id.buttonPanelIconEnd;
                    ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconEnd != null) {
                        id = R.id.buttonPanelContainer;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            id = R.id.buttonPanelSpacerTop;
                            Space spacerTop = (Space) ViewBindings.findChildViewById(rootView, id);
                            if (spacerTop != null) {
                                id = R.id.buttonPanelSpacerMiddle;
                                Space spacerMiddle = (Space) ViewBindings.findChildViewById(rootView, id);
                                if (spacerMiddle != null) {
                                    id = R.id.buttonPanelSpacerBottom;
                                    Space spacerBottom = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (spacerBottom != null) {
                                        id = R.id.buttonPanelLabel;
                                        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (label != null) {
                                            id = R.id.buttonPanelSubtitle;
                                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subtitle != null) {
                                                // The root cast runs last, so a root that is not a
                                                // ConstraintLayout fails with ClassCastException
                                                // only after all nine children have been found.
                                                return new ButtonPanelBinding((ConstraintLayout) rootView, actionButton,
                                                        iconStart, iconEnd, container, spacerTop, spacerMiddle,
                                                        spacerBottom, label, subtitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since the path where every view matches
            // has already returned.
            break missingId;
        }
        // getResourceName turns the numeric ID into its full resource name, so the message
        // identifies the missing entry rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
