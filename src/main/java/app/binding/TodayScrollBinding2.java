/*
 * Binds a layout rooted at a NestedScrollView, with a constraint Barrier, a card ConstraintLayout,
 * text views, two icons, a ProgressBar, a MaterialButton and a footer frame. bindView resolves ten
 * children in order, nesting each step inside the previous success branch, and casts the root
 * partway through to fill innerScroll. The constructor gets the same root object twice, as the
 * private root and as innerScroll. Any missing child sends control to a single throw that names
 * that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class TodayScrollBinding2 implements ViewBinding {

    /**
     * The same object as innerScroll, since both constructor arguments receive the view passed to
     * bindView.
     */
    @NonNull
    private final NestedScrollView rootScroll;

    /**
     * A Barrier is a ConstraintLayout helper view, so it is found by id like any other child, and
     * a null result fails the bind the same way.
     */
    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Required like the rest, so this class cannot bind a layout that leaves out loading_bar.
     */
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Not a separate child: bindView fills it by casting the root itself, so it and getRoot return
     * the identical view.
     */
    @NonNull
    public final NestedScrollView innerScroll;

    @NonNull
    public final TextView footerText;

    /**
     * Looked up by footer_action_button; the field name drops the footer prefix.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FrameLayout footerFrame;

    private TodayScrollBinding2(
            @NonNull NestedScrollView rootScroll,
            @NonNull Barrier contentBarrier,
            @NonNull TextView labelText,
            @NonNull ConstraintLayout cardLayout,
            @NonNull TextView valueText,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull ProgressBar loadingBar,
            @NonNull NestedScrollView innerScroll,
            @NonNull TextView footerText,
            @NonNull MaterialButton actionButton,
            @NonNull FrameLayout footerFrame
    ) {
        this.rootScroll = rootScroll;
        this.contentBarrier = contentBarrier;
        this.labelText = labelText;
        this.cardLayout = cardLayout;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.loadingBar = loadingBar;
        this.innerScroll = innerScroll;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.footerFrame = footerFrame;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static TodayScrollBinding2 bindView(@NonNull View view) {
        // Left unassigned here. The first lookup always assigns it, which satisfies definite
        // assignment for the throw. Later lookups overwrite it, so it names the last id tried.
        int id;

        // The Barrier is checked first, so its id is the one reported whenever it is among several
        // missing children.
        Barrier contentBarrier = ((Barrier) ViewBindings.findChildViewById(view, id = R.id.content_barrier));
        if (contentBarrier == null) {}else {
            TextView labelText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.label_text));
            if (labelText == null) {}else {
                ConstraintLayout cardLayout = ((ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.card_layout));
                if (cardLayout == null) {}else {
                    TextView valueText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.value_text));
                    if (valueText == null) {}else {
                        ImageView leftIcon = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.left_icon));
                        if (leftIcon == null) {}else {
                            ImageView rightIcon = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.right_icon));
                            if (rightIcon == null) {}else {
                                ProgressBar loadingBar = ((ProgressBar) ViewBindings.findChildViewById(view, id = R.id.loading_bar));
                                if (loadingBar == null) {}else {
                                    // The root cast sits between the loading_bar and footer_text
                                    // lookups. A wrong root type is detected only after the first
                                    // seven lookups succeed, and it throws ClassCastException
                                    // instead of the missing-view error.
                                    NestedScrollView innerScroll = (NestedScrollView) view;
                                    TextView footerText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.footer_text));
                                    if (footerText == null) {}else {
                                        MaterialButton actionButton = ((MaterialButton) ViewBindings.findChildViewById(view, id = R.id.footer_action_button));
                                        if (actionButton == null) {}else {
                                            FrameLayout footerFrame = ((FrameLayout) ViewBindings.findChildViewById(view, id = R.id.footer_frame));
                                            if (footerFrame == null) {}else {
                                                // innerScroll is passed for both the root and the
                                                // innerScroll parameters, so getRoot() and the
                                                // innerScroll field return the identical view.
                                                return new TodayScrollBinding2(innerScroll,
                                                        contentBarrier, labelText,
                                                        cardLayout, valueText, leftIcon,
                                                        rightIcon, loadingBar, innerScroll,
                                                        footerText, actionButton, footerFrame);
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

        // Example: if footer_text resolves but footer_action_button does not, id holds
        // R.id.footer_action_button and the message names it. footer_frame is never searched in
        // that case, so its absence would surface only after the button is restored.
        String _id = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(_id));
    }

}
