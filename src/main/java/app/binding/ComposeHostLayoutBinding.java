/*
 * Binds an already inflated layout that combines three image views, a ComposeView host, a
 * guideline and a frame container under a ConstraintLayout root. Only bind is offered, so the
 * caller must supply the view tree. bind looks the children up one after another, stops at the
 * first absent id and throws a NullPointerException naming it. On success the found views go to
 * the private constructor, which stores them in final fields for the lifetime of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * Binding разметки с Compose-контейнером (`composeHost`).
 */
public final class ComposeHostLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ComposeView composeHost;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The parameter order differs from the field order: composeHost comes before badgeImage. Three
     * parameters are ImageView, so swapping arguments in bind would still compile and silently
     * assign the wrong views; keep the call in step with this list.
     */
    private ComposeHostLayoutBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final ImageView leftImage,
            @NonNull final ImageView rightImage,
            @NonNull final ComposeView composeHost,
            @NonNull final Guideline centerGuideline,
            @NonNull final ImageView badgeImage,
            @NonNull final FrameLayout contentFrame
    ) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.composeHost = composeHost;
        this.centerGuideline = centerGuideline;
        this.badgeImage = badgeImage;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public static ComposeHostLayoutBinding bind(@NonNull final View view) {
        // missingId is updated before every lookup so the error names the first id not found. For
        // example, if left_image and right_image are found but compose_host is absent, the message
        // names compose_host.
        int missingId = R.id.left_image;
        final ImageView leftImage = ViewBindings.findChildViewById(view, R.id.left_image);
        if (leftImage != null) {
            missingId = R.id.right_image;
            final ImageView rightImage = ViewBindings.findChildViewById(view, R.id.right_image);
            if (rightImage != null) {
                missingId = R.id.compose_host;
                final ComposeView composeHost = ViewBindings.findChildViewById(view, R.id.compose_host);
                if (composeHost != null) {
                    missingId = R.id.center_guideline;
                    // A Guideline is looked up like any other child view, so it needs its id in
                    // the layout for this step to pass.
                    final Guideline centerGuideline = ViewBindings.findChildViewById(view, R.id.center_guideline);
                    if (centerGuideline != null) {
                        missingId = R.id.compose_badge_image;
                        final ImageView badgeImage = ViewBindings.findChildViewById(view, R.id.compose_badge_image);
                        if (badgeImage != null) {
                            missingId = R.id.content_frame;
                            final FrameLayout contentFrame = ViewBindings.findChildViewById(view, R.id.content_frame);
                            if (contentFrame != null) {
                                // The root cast happens only after every child has been found, so
                                // a missing child is reported before a wrong root type could raise
                                // a ClassCastException.
                                return new ComposeHostLayoutBinding((ConstraintLayout) view,
                                        leftImage,
                                        rightImage,
                                        composeHost,
                                        centerGuideline,
                                        badgeImage,
                                        contentFrame);
                            }
                        }
                    }
                }
            }
        }
        final String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
