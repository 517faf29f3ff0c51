/*
 * Collects references to the eighteen required children of a RelativeLayout detail screen: a back
 * button, a logo image, a NestedScrollView, fourteen text views and a bottom divider view. bind is
 * the only entry point, since the constructor is private. It finds each child by id in a fixed
 * order, nesting each lookup inside the success of the one before it. The first id that cannot be
 * found ends the search and is reported by resource name in a NullPointerException, so a built
 * instance has every field filled from the given root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class DetailScreenBinding implements ViewBinding {

    /**
     * Held privately and handed out through getRoot; it is the same object passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final ImageView logoImage;

    /**
     * Found through findChildViewById like the text views; that call searches the subtree under
     * the root's children, so nesting depth does not matter, but the root itself is never matched.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subheaderText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView detailOneText;

    @NonNull
    public final TextView detailTwoText;

    @NonNull
    public final TextView detailThreeText;

    @NonNull
    public final TextView detailFourText;

    @NonNull
    public final TextView detailFiveText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View bottomDivider;

    private DetailScreenBinding(@NonNull RelativeLayout rootView,
                                @NonNull Button backButton,
                                @NonNull ImageView logoImage,
                                @NonNull NestedScrollView scrollContainer,
                                @NonNull TextView headerText,
                                @NonNull TextView subheaderText,
                                @NonNull TextView nameText,
                                @NonNull TextView dateText,
                                @NonNull TextView timeText,
                                @NonNull TextView locationText,
                                @NonNull TextView priceText,
                                @NonNull TextView descriptionText,
                                @NonNull TextView detailOneText,
                                @NonNull TextView detailTwoText,
                                @NonNull TextView detailThreeText,
                                @NonNull TextView detailFourText,
                                @NonNull TextView detailFiveText,
                                @NonNull TextView footerText,
                                @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.scrollContainer = scrollContainer;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.detailOneText = detailOneText;
        this.detailTwoText = detailTwoText;
        this.detailThreeText = detailThreeText;
        this.detailFourText = detailFourText;
        this.detailFiveText = detailFiveText;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, backed by the cast in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a RelativeLayout containing all eighteen ids. The method
     * never returns null; it either returns a complete binding or throws.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // The lookups run from back_button through bottom_divider in the order of the
        // constructor's parameters. Reordering them changes which missing view gets reported first
        // when several are absent.
        int id = R.id.back_button;
        Button backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage != null) {
                id = R.id.scroll_container;
                NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
                if (scrollContainer != null) {
                    id = R.id.header_text;
                    TextView headerText = ViewBindings.findChildViewById(rootView, id);
                    if (headerText != null) {
                        id = R.id.subheader_text;
                        TextView subheaderText = ViewBindings.findChildViewById(rootView, id);
                        if (subheaderText != null) {
                            id = R.id.name_text;
                            TextView nameText = ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = R.id.date_text;
                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                if (dateText != null) {
                                    // If both time_text and price_text are absent, the chain stops
                                    // here with id equal to R.id.time_text. Only time_text is
                                    // named in the exception, and price_text is never looked up.
                                    id = R.id.time_text;
                                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                    if (timeText != null) {
                                        id = R.id.location_text;
                                        TextView locationText = ViewBindings.findChildViewById(rootView, id);
                                        if (locationText != null) {
                                            id = R.id.price_text;
                                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                            if (priceText != null) {
                                                id = R.id.description_text;
                                                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                                if (descriptionText != null) {
                                                    // The five detail text views are resolved from
                                                    // detail_one_text to detail_five_text in numeric
                                                    // order. Each is required, so any layout bound here
                                                    // must keep all five views present.
                                                    id = R.id.detail_one_text;
                                                    TextView detailOneText = ViewBindings.findChildViewById(rootView, id);
                                                    if (detailOneText != null) {
                                                        id = R.id.detail_two_text;
                                                        TextView detailTwoText = ViewBindings.findChildViewById(rootView, id);
                                                        if (detailTwoText != null) {
                                                            id = R.id.detail_three_text;
                                                            TextView detailThreeText = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailThreeText != null) {
                                                                id = R.id.detail_four_text;
                                                                TextView detailFourText = ViewBindings.findChildViewById(rootView, id);
                                                                if (detailFourText != null) {
                                                                    id = R.id.detail_five_text;
                                                                    TextView detailFiveText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailFiveText != null) {
                                                                        id = R.id.footer_text;
                                                                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (footerText != null) {
                                                                            // bottom_divider is typed as a plain View, so any
                                                                            // widget class with that id passes. The typed
                                                                            // lookups above depend on the generic return of
                                                                            // findChildViewById, and a widget of another class
                                                                            // there fails with ClassCastException at the
                                                                            // assignment.
                                                                            id = R.id.bottom_divider;
                                                                            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                            if (bottomDivider != null) {
                                                                                // All eighteen references are passed by position.
                                                                                // The order must match the constructor's parameters
                                                                                // exactly, because the fourteen TextView parameters
                                                                                // share one type and a swap would still compile.
                                                                                return new DetailScreenBinding((RelativeLayout) rootView, backButton, logoImage,
                                                                                        scrollContainer,
                                                                                        headerText,
                                                                                        subheaderText,
                                                                                        nameText,
                                                                                        dateText,
                                                                                        timeText,
                                                                                        locationText,
                                                                                        priceText,
                                                                                        descriptionText,
                                                                                        detailOneText,
                                                                                        detailTwoText,
                                                                                        detailThreeText,
                                                                                        detailFourText,
                                                                                        detailFiveText,
                                                                                        footerText,
                                                                                        bottomDivider);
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
        // Reached only when a lookup returned null. id then holds the last value assigned, which
        // is the missing view's id, and getResourceName turns it into the package:id/entry form
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind declares no throws clause and callers need no
        // try block; a mismatched layout fails here, before any field can be read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
