/*
 * Binds a progress panel layout rooted in a ConstraintLayout and exposes sixteen child views as
 * typed fields, from the layout helpers Barrier and Guideline to a ProgressBar and a divider. bind
 * resolves the sixteen IDs strictly in sequence, with each lookup nested inside the success of the
 * one before it. It constructs the binding only at the innermost level, where all of them are
 * non-null. When one is absent, the remaining lookups are skipped and bind throws a
 * NullPointerException whose message names that ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class ProgressPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting rootView to ConstraintLayout as its final
     * step.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Barrier and the Guideline below are ConstraintLayout helpers that position other children.
     * bind still treats them as required views like any other.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final ImageView imageC;

    /**
     * bind sets nothing on any view, so the progress value and visibility of this bar stay as the
     * layout defines them until a caller changes them.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout frameEnd;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    /**
     * Declared as View, so bind accepts any widget type under the divider ID without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Seventeen parameters, several of them sharing a type: four ImageViews, three TextViews, two
     * FrameLayouts and two ConstraintLayouts. bind must pass them in exactly this order, because a
     * swap between views of the same type still compiles.
     */
    private ProgressPanelBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
            @NonNull ImageView icon, @NonNull MaterialButton actionButton, @NonNull FrameLayout frameStart,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout linearContainer,
            @NonNull Guideline guideline, @NonNull ImageView imageA, @NonNull ImageView imageB,
            @NonNull ImageView imageC, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameEnd,
            @NonNull TextView textA, @NonNull TextView textB, @NonNull TextView textC,
            @NonNull View divider) {
        this.root = root;
        this.barrier = barrier;
        this.icon = icon;
        this.actionButton = actionButton;
        this.frameStart = frameStart;
        this.contentLayout = contentLayout;
        this.linearContainer = linearContainer;
        this.guideline = guideline;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.progressBar = progressBar;
        this.frameEnd = frameEnd;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.divider = divider;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, matching the cast made in
     * bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressPanelBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup. After a null result the nested ifs unwind without touching
        // it, so the code after the labeled block knows which view was missing. Example: if the
        // first eight lookups succeed and progressPanelImageB is absent, id remains
        // R.id.progressPanelImageB, and imageC through divider are never searched.
        int id;
        missingId: {
            id = R.id.progressPanelBarrier;
            // Lookups start with the Barrier, so a layout that lacks it fails at once, whatever
            // other views it has.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.progressPanelIcon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.progressPanelActionButton;
                    // This uses the prefixed R.id.progressPanelActionButton, not the shared
                    // R.id.actionButton that two other bindings look up.
                    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = R.id.progressPanelFrameStart;
                        FrameLayout frameStart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameStart != null) {
                            id = R.id.progressPanelContentLayout;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.progressPanelLinearContainer;
                                LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearContainer != null) {
                                    id = R.id.progressPanelGuideline;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guideline != null) {
                                        id = R.id.progressPanelImageA;
                                        ImageView imageA = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageA != null) {
                                            id = R.id.progressPanelImageB;
                                            ImageView imageB = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageB != null) {
                                                id = R.id.progressPanelImageC;
                                                ImageView imageC = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (imageC != null) {
                                                    id = R.id.progressPanelProgressBar;
                                                    // If the view found is of another class, this cast
                                                    // throws ClassCastException, which is not turned
                                                    // into the missing-view message.
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                    if (progressBar != null) {
                                                        id = R.id.progressPanelFrameEnd;
                                                        FrameLayout frameEnd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (frameEnd != null) {
                                                            id = R.id.progressPanelTextA;
                                                            TextView textA = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textA != null) {
                                                                id = R.id.progressPanelTextB;
                                                                TextView textB = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textB != null) {
                                                                    id = R.id.progressPanelTextC;
                                                                    TextView textC = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textC != null) {
                                                                        id = R.id.progressPanelDivider;
                                                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                                                        if (divider != null) {
                                                                            // All sixteen children are non-null here. Because
                                                                            // the root is cast last, a root that is not a
                                                                            // ConstraintLayout is reported only after every
                                                                            // child has been located.
                                                                            return new ProgressPanelBinding((ConstraintLayout) rootView,
                                                                                    barrier, icon, actionButton, frameStart,
                                                                                    contentLayout, linearContainer, guideline,
                                                                                    imageA, imageB, imageC, progressBar,
                                                                                    frameEnd, textA, textB, textC, divider);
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
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a failed lookup, since the innermost success returns.
            break missingId;
        }
        // Resources.getResourceName produces the full name for id, and that string is appended to
        // a fixed prefix in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
