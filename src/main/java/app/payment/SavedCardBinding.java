/*
 * View binding for a saved-card row: bind looks up four required children of a ConstraintLayout
 * root by resource id and wraps them with the root. If a child is missing, it fails with a
 * NullPointerException that names the first missing id. The binding only keeps the views it found,
 * and getRoot returns the root passed to bind.
 */
package app.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;

public final class SavedCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardLogoCompositeView cardLogoView;

    public final AppCompatImageView moreCardsIcon;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView titleText;

    /**
     * Parameter order (icon, description, title, root, logo) differs from field order, so callers
     * must follow this signature rather than the field list.
     */
    public SavedCardBinding(
            AppCompatImageView moreCardsIcon,
            AppCompatTextView descriptionText,
            AppCompatTextView titleText,
            ConstraintLayout root,
            CardLogoCompositeView cardLogoView
    ) {
        this.rootView = root;
        this.cardLogoView = cardLogoView;
        this.moreCardsIcon = moreCardsIcon;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run logo, more-cards icon, description, then title. id is set before each lookup, so
     * when one returns null it still holds that view's id. For example, a missing description view
     * yields a message ending in the full resource name of spay_silsc_tv_card_description.
     */
    public static SavedCardBinding bind(View rootView) {
        int id;
        id = R.id.spay_silsc_card_logo_cv;
        CardLogoCompositeView cardLogoCv = (CardLogoCompositeView) ViewBindings.findChildViewById(rootView, id);
        if (cardLogoCv != null) {
            id = R.id.spay_silsc_iv_more_cards;
            AppCompatImageView moreCardsIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreCardsIv != null) {
                id = R.id.spay_silsc_tv_card_description;
                AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = R.id.spay_silsc_tv_card_title;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root itself is cast, not looked up, so a root that is not a
                        // ConstraintLayout fails with ClassCastException.
                        return new SavedCardBinding(
                                moreCardsIv,
                                descriptionText,
                                titleText,
                                (ConstraintLayout) rootView,
                                cardLogoCv
                        );
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
