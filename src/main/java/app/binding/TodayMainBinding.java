/*
 * Binds the main screen layout, rooted at a ConstraintLayout, into 22 typed child references:
 * image buttons, a MaterialButton, many text views, images, two linear layouts, a horizontal
 * scroll view and an animated text view. bindView resolves each child in a fixed order, nesting
 * every next lookup inside the success branch of the one before. The constructor at the deepest
 * level runs only when all 22 are found. A single null at any depth drops control out of every
 * enclosing block to one throw that names that id. The root itself is cast only when the binding
 * is built.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dalrodex.today.ui.blinkingtextview.TextViewWithAnimation;

public final class TodayMainBinding implements ViewBinding {

    /**
     * The private root, exposed only through getRoot. Unlike the children, it is not found by id;
     * it is the view bindView received.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Fields are declared in the same order that bindView looks them up and the constructor takes
     * them. This keeps the long argument list easy to check against the lookups when a view is
     * added or removed.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * The only MaterialButton in this binding, found by main_action_button. If the layout declares
     * an ImageButton there instead, the cast in bindView fails.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final ImageButton refreshButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * A container found by tags_layout. Only the LinearLayout itself is bound; any views placed
     * inside it are not reachable through this binding.
     */
    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView priceText;

    /**
     * A HorizontalScrollView found by chip_scroll. Only the scroll container is bound, not
     * whatever it holds.
     */
    @NonNull
    public final HorizontalScrollView chipScroll;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView mapImage;

    /**
     * A custom animated text view. The cast in bindView requires the layout to declare this class,
     * or a subclass of it, under blinking_text.
     */
    @NonNull
    public final TextViewWithAnimation blinkingText;

    /**
     * The last field and the last lookup, so its presence is checked only after every other child
     * has been found.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    private TodayMainBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton backButton,
            @NonNull MaterialButton actionButton,
            @NonNull ImageButton shareButton,
            @NonNull ImageButton favoriteButton,
            @NonNull ImageButton moreButton,
            @NonNull ImageButton refreshButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout tagsLayout,
            @NonNull ImageView logoImage,
            @NonNull TextView priceText,
            @NonNull HorizontalScrollView chipScroll,
            @NonNull TextView dateText,
            @NonNull TextView durationText,
            @NonNull TextView distanceText,
            @NonNull TextView ratingText,
            @NonNull TextView reviewText,
            @NonNull TextView addressText,
            @NonNull ImageView mapImage,
            @NonNull TextViewWithAnimation blinkingText,
            @NonNull LinearLayout bottomLayout
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.moreButton = moreButton;
        this.refreshButton = refreshButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.tagsLayout = tagsLayout;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.chipScroll = chipScroll;
        this.dateText = dateText;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.addressText = addressText;
        this.mapImage = mapImage;
        this.blinkingText = blinkingText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TodayMainBinding bindView(@NonNull View view) {
        // Left unassigned here. The first lookup assigns it on every path, which satisfies
        // definite assignment for the throw below. Each later lookup overwrites it, so at the
        // throw it holds the id that came back null.
        int id;

        // Each lookup below follows one pattern: assign id, cast the found view, then continue
        // only inside the else branch when the result is non-null. The empty if branch is the
        // failure path, which leads out to the shared throw.
        ImageButton backButton = ((ImageButton) ViewBindings.findChildViewById(view, id = R.id.back_button));
        if (backButton == null) {}else {
            MaterialButton actionButton = ((MaterialButton) ViewBindings.findChildViewById(view, id = R.id.main_action_button));
            if (actionButton == null) {}else {
                ImageButton shareButton = ((ImageButton) ViewBindings.findChildViewById(view, id = R.id.share_button));
                if (shareButton == null) {}else {
                    ImageButton favoriteButton = ((ImageButton) ViewBindings.findChildViewById(view, id = R.id.favorite_button));
                    if (favoriteButton == null) {}else {
                        ImageButton moreButton = ((ImageButton) ViewBindings.findChildViewById(view, id = R.id.more_button));
                        if (moreButton == null) {}else {
                            ImageButton refreshButton = ((ImageButton) ViewBindings.findChildViewById(view, id = R.id.refresh_button));
                            if (refreshButton == null) {}else {
                                // The title, subtitle and icon use ids with a main_ prefix that
                                // their field names drop. The later text views use ids matching
                                // their fields, such as price_text and date_text.
                                TextView titleText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.main_title_text));
                                if (titleText == null) {}else {
                                    TextView subtitleText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.main_subtitle_text));
                                    if (subtitleText == null) {}else {
                                        ImageView iconImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.main_icon_image));
                                        if (iconImage == null) {}else {
                                            LinearLayout tagsLayout = ((LinearLayout) ViewBindings.findChildViewById(view, id = R.id.tags_layout));
                                            if (tagsLayout == null) {}else {
                                                ImageView logoImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.logo_image));
                                                if (logoImage == null) {}else {
                                                    TextView priceText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.price_text));
                                                    if (priceText == null) {}else {
                                                        // A view with this id but of another class raises
                                                        // ClassCastException here, before the null check, so
                                                        // the missing-view message never appears for a type
                                                        // mismatch.
                                                        HorizontalScrollView chipScroll = ((HorizontalScrollView) ViewBindings.findChildViewById(view, id = R.id.chip_scroll));
                                                        if (chipScroll == null) {}else {
                                                            TextView dateText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.date_text));
                                                            if (dateText == null) {}else {
                                                                TextView durationText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.duration_text));
                                                                if (durationText == null) {}else {
                                                                    TextView distanceText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.distance_text));
                                                                    if (distanceText == null) {}else {
                                                                        TextView ratingText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.rating_text));
                                                                        if (ratingText == null) {}else {
                                                                            TextView reviewText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.review_text));
                                                                            if (reviewText == null) {}else {
                                                                                // Adding a new required child means adding one more
                                                                                // nested level at the innermost point, passing the
                                                                                // new local to the constructor and adding a matching
                                                                                // field. The throw then covers it without further
                                                                                // change.
                                                                                TextView addressText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.address_text));
                                                                                if (addressText == null) {}else {
                                                                                    ImageView mapImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.map_image));
                                                                                    if (mapImage == null) {}else {
                                                                                        TextViewWithAnimation blinkingText = ((TextViewWithAnimation) ViewBindings.findChildViewById(view, id = R.id.blinking_text));
                                                                                        if (blinkingText == null) {}else {
                                                                                            LinearLayout bottomLayout = ((LinearLayout) ViewBindings.findChildViewById(view, id = R.id.bottom_layout));
                                                                                            if (bottomLayout == null) {}else {
                                                                                                // Reached only at the innermost level, 22 successful
                                                                                                // lookups deep. The root cast to ConstraintLayout
                                                                                                // happens here, so a root of another type raises
                                                                                                // ClassCastException only when every child exists.
                                                                                                return new TodayMainBinding(
                                                                                                        ((ConstraintLayout) view),
                                                                                                        backButton, actionButton,
                                                                                                        shareButton, favoriteButton, moreButton,
                                                                                                        refreshButton, titleText, subtitleText,
                                                                                                        iconImage, tagsLayout, logoImage,
                                                                                                        priceText, chipScroll, dateText,
                                                                                                        durationText, distanceText, ratingText,
                                                                                                        reviewText, addressText, mapImage,
                                                                                                        blinkingText, bottomLayout
                                                                                                );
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
                            }
                        }
                    }
                }
            }
        }

        // Example: if every lookup through map_image succeeds but blinking_text is absent, id
        // holds R.id.blinking_text. Control falls out of the 20 else blocks around that check, and
        // bottom_layout is never searched. The message then names blinking_text's full resource
        // name.
        String _id = view.getResources().getResourceName(id);
        // Throwing instead of returning a partial result means every public field of a returned
        // binding is non-null, matching the @NonNull annotations on them.
        throw new NullPointerException("Missing required view with ID: ".concat(_id));
    }


}
