/*
 * Binds a card panel layout rooted in a ConstraintLayout and gives typed fields for ten child
 * views, among them a CardView and a CoordinatorLayout. bind resolves the children one after
 * another by ID, with each step nested inside the success of the step before it. It passes them to
 * the private constructor only once all ten are present. Any absent child stops the chain and bind
 * throws a NullPointerException naming it. Nothing is cached, so each call to bind repeats every
 * lookup.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class CardPanelBinding implements ViewBinding {
    /**
     * Exposed through getRoot with the narrower ConstraintLayout type rather than the View that
     * ViewBinding declares.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final CardView card;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final FrameLayout frameEnd;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    /**
     * Private, so instances come only from bind. The argument order must match the order in which
     * bind passes the views, because several parameters share a type and a swapped pair would
     * still compile.
     */
    private CardPanelBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout container,
            @NonNull TextView title, @NonNull CardView card, @NonNull CoordinatorLayout coordinator,
            @NonNull ImageView icon, @NonNull ImageView image, @NonNull FrameLayout frameStart,
            @NonNull FrameLayout frameEnd, @NonNull TextView subtitle, @NonNull TextView caption) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.card = card;
        this.coordinator = coordinator;
        this.icon = icon;
        this.image = image;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardPanelBinding bind(@NonNull View rootView) {
        // Tracks the ID being resolved. If that lookup fails, the labeled block is left with id
        // still pointing at the missing view, which the error message then names. Example:
        // container and title are found but cardPanelCard is missing, so the message names
        // cardPanelCard and the seven later IDs are never looked up.
        int id;
        missingId: {
            id = R.id.cardPanelContainer;
            // findChildViewById gives null for an ID that is not present, and each following null
            // check tests for that.
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.cardPanelTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.cardPanelCard;
                    CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        id = R.id.cardPanelCoordinator;
                        CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                        if (coordinator != null) {
                            id = R.id.cardPanelIcon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = R.id.cardPanelImage;
                                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (image != null) {
                                    id = R.id.cardPanelFrameStart;
                                    FrameLayout frameStart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (frameStart != null) {
                                        id = R.id.cardPanelFrameEnd;
                                        FrameLayout frameEnd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (frameEnd != null) {
                                            id = R.id.cardPanelSubtitle;
                                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subtitle != null) {
                                                id = R.id.cardPanelCaption;
                                                TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (caption != null) {
                                                    // rootView is cast only here, after every child
                                                    // lookup has succeeded, so a root of the wrong type
                                                    // surfaces as ClassCastException rather than as the
                                                    // missing-view error.
                                                    return new CardPanelBinding((ConstraintLayout) rootView, container, title,
                                                            card, coordinator, icon, image, frameStart, frameEnd, subtitle,
                                                            caption);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only the failure paths arrive here. Breaking out of the label jumps to the error
            // code below the block.
            break missingId;
        }
        // The ID is converted to its resource name, so the exception text names the view as it is
        // declared in resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
