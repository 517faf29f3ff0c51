/*
 * Binds a NestedScrollView detail view holding a close button, an image and six text views. bind
 * finds them in a fixed nested order. It either returns a holder with all eight and the cast root,
 * or throws a NullPointerException naming the first absent id. The constructor is private, so bind
 * is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ScrollDetailBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;

    private ScrollDetailBinding(@NonNull NestedScrollView rootView,
                                @NonNull Button closeButton,
                                @NonNull ImageView heroImage,
                                @NonNull TextView titleText,
                                @NonNull TextView bodyText,
                                @NonNull TextView priceText,
                                @NonNull TextView dateText,
                                @NonNull TextView statusText,
                                @NonNull TextView footerText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.heroImage = heroImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        int id = R.id.close_button;
        Button closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            // Several ids differ from the names of the fields they fill: heroImage comes from
            // logo_image, titleText from header_text, bodyText from date_text, priceText from
            // time_text, dateText from location_text and footerText from detail_one_text. Renaming
            // one of those ids in the layout must be matched here.
            id = R.id.logo_image;
            ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
            if (heroImage != null) {
                id = R.id.header_text;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.date_text;
                    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                    if (bodyText != null) {
                        id = R.id.time_text;
                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            id = R.id.location_text;
                            TextView dateText = ViewBindings.findChildViewById(rootView, id);
                            if (dateText != null) {
                                // Apart from close_button and this status_text, every id in this
                                // chain is also required by DetailScreenBinding, but each binding
                                // searches only under its own root.
                                id = R.id.status_text;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    id = R.id.detail_one_text;
                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        // The root is cast to NestedScrollView only here, after
                                        // all eight lookups succeed.
                                        return new ScrollDetailBinding((NestedScrollView) rootView, closeButton, heroImage,
                                                titleText,
                                                bodyText,
                                                priceText,
                                                dateText,
                                                statusText,
                                                footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if date_text is absent, close_button, logo_image and header_text are found
        // first and id stays R.id.date_text. The message names date_text even though the field it
        // would fill is bodyText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
