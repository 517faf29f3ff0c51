/*
 * View binding for the compound wallet row. bind resolves the more-cards icon, the amount and
 * card-info texts and the card logo view under a ConstraintLayout root, and the constructor just
 * holds them. The lookups run in a fixed order and stop at the first missing child. getRoot
 * returns that root, for example to DelegateViewHolder.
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

public final class CompoundWalletBinding implements ViewBinding {

    public final AppCompatImageView moreCardsIcon;

    public final AppCompatTextView walletAmount;

    public final AppCompatTextView walletCardInfo;

    public final ConstraintLayout rootView;

    public final CardLogoCompositeView walletLogo;

    public CompoundWalletBinding(AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, CardLogoCompositeView cardLogoCompositeView) {
        this.rootView = constraintLayout;
        this.moreCardsIcon = appCompatImageView;
        this.walletAmount = appCompatTextView;
        this.walletCardInfo = appCompatTextView2;
        this.walletLogo = cardLogoCompositeView;
    }

    /**
     * The given view must itself be the ConstraintLayout root, or the first cast throws
     * ClassCastException before any child is looked up.
     */
    public static CompoundWalletBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the id of the lookup in progress, so after a failed lookup it is the id
        // that the exception names.
        int i = R.id.spay_silcw_compound_wallet_iv_more_cards;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.spay_silcw_tv_wallet_amount;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.spay_silcw_tv_wallet_card_info;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.spay_silcw_wallet_logo_cv;
                    CardLogoCompositeView cardLogoCompositeView = (CardLogoCompositeView) ViewBindings.findChildViewById(view, i);
                    if (cardLogoCompositeView != null) {
                        return new CompoundWalletBinding(appCompatImageView, appCompatTextView, appCompatTextView2, constraintLayout, cardLogoCompositeView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the resource of the id left
        // in i, so a layout that lacks the amount text reports that id and none of the later ones.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
