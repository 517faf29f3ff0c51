/*
 * Binds a progress card layout whose root is a ConstraintLayout. bind takes an inflated view and
 * wraps its card_header child with CardItemBinding.bind. It then finds three images, a progress
 * bar, two text views and two CardViews. Every id is required: lookups stop at the first one not
 * found, and that id's resource name is thrown in a NullPointerException. Only after all nine
 * lookups succeed is the root cast and the binding constructed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * 带进度条的卡片布局绑定。
 */
public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the card_header view rather than the view itself.
     */
    @NonNull
    public final CardItemBinding headerBinding;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Standard ProgressBar found by id; bind sets neither its range nor its progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * primary_card and secondary_card are separate required ids; neither is the root.
     */
    @NonNull
    public final CardView primaryCard;

    @NonNull
    public final CardView secondaryCard;

    private ProgressCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CardItemBinding headerBinding,
        @NonNull ImageView coverImage,
        @NonNull ImageView thumbImage,
        @NonNull ImageView badgeImage,
        @NonNull ProgressBar progressBar,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull CardView primaryCard,
        @NonNull CardView secondaryCard
    ) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the failure message after the block can name it.
        int id;
        missingId: {
            // The header is found and null-checked before CardItemBinding.bind is called on it.
            id = R.id.card_header;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            CardItemBinding binding_headerBinding = CardItemBinding.bind(headerBinding);

            id = R.id.cover_image;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.thumb_image;
            ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Title and subtitle are read from the card_title_text and card_subtitle_text ids.
            id = R.id.card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.primary_card;
            CardView primaryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (primaryCard == null) {
                break missingId;
            }

            id = R.id.secondary_card;
            CardView secondaryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryCard == null) {
                break missingId;
            }

            // The root cast comes last here, so a root that is not a ConstraintLayout is detected
            // only after all lookups succeed, and it fails with ClassCastException.
            return new ProgressCardBinding((ConstraintLayout) rootView, binding_headerBinding,
                    coverImage, thumbImage, badgeImage, progressBar, titleText, subtitleText,
                    primaryCard, secondaryCard);
        }
        // Example: if primary_card is absent, the seven earlier lookups pass, id keeps
        // R.id.primary_card, and the message is "Missing required view with ID: " followed by its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
