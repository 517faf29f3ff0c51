/*
 * View binding for the card-selection list item: inflate() inflates the item layout, looks up each
 * required child view by id, and either wraps them all in a new binding or throws, naming the
 * first id that was not found. The layout's root is a CardView, and it is stored both as the
 * binding root and as the card field. getRoot() returns that stored root.
 */
package app.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SpayBonusCompositeView;

public final class SpayRvItemCardSelectionBinding implements ViewBinding {
   /**
    * The inflated root; inflate() passes this same CardView to spayRicsCvCard as well.
    */
   public final CardView rootView;
   public final CardLogoCompositeView spayRicsCardLogoCv;
   public final ConstraintLayout spayRicsClContentContainer;
   public final CardView spayRicsCvCard;
   public final AppCompatImageView spayRicsIvStatus;
   public final AppCompatTextView spayRicsTvCardDescription;
   public final AppCompatTextView spayRicsTvCardTitle;
   public final SpayBonusCompositeView spaySbcvBonus;

   public SpayRvItemCardSelectionBinding(
      CardView rootView,
      CardLogoCompositeView spayRicsCardLogoCv,
      ConstraintLayout spayRicsClContentContainer,
      CardView spayRicsCvCard,
      AppCompatImageView spayRicsIvStatus,
      AppCompatTextView spayRicsTvCardDescription,
      AppCompatTextView spayRicsTvCardTitle,
      SpayBonusCompositeView spaySbcvBonus
   ) {
      this.rootView = rootView;
      this.spayRicsCardLogoCv = spayRicsCardLogoCv;
      this.spayRicsClContentContainer = spayRicsClContentContainer;
      this.spayRicsCvCard = spayRicsCvCard;
      this.spayRicsIvStatus = spayRicsIvStatus;
      this.spayRicsTvCardDescription = spayRicsTvCardDescription;
      this.spayRicsTvCardTitle = spayRicsTvCardTitle;
      this.spaySbcvBonus = spaySbcvBonus;
   }

   /**
    * Returns a binding for a new item view; parent supplies layout parameters during inflation
    * and, only when attachToParent is true, also receives the view.
    */
   public static SpayRvItemCardSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the item's own root rather than the parent,
      // which the CardView cast below relies on; attaching is then done separately with addView.
      View view = inflater.inflate(R.layout.spay_rv_item_card_selection, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // id holds the last looked-up view id so a missing view can be reported by name
      int id = R.id.spay_rics_card_logo_cv;
      // Lookups run in a fixed order and stop at the first null; for example, if the status image
      // is missing, id still holds spay_rics_iv_status when control leaves the nested checks, so
      // the error names that view.
      CardLogoCompositeView cardLogo = (CardLogoCompositeView)ViewBindings.findChildViewById(view, id);
      if (cardLogo != null) {
         id = R.id.spay_rics_cl_content_container;
         ConstraintLayout contentContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (contentContainer != null) {
            // The root itself is the card, so it is cast rather than looked up; a root of any
            // other type would throw ClassCastException here.
            CardView cardView = (CardView)view;
            id = R.id.spay_rics_iv_status;
            AppCompatImageView status = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (status != null) {
               id = R.id.spay_rics_tv_card_description;
               AppCompatTextView description = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
               if (description != null) {
                  id = R.id.spay_rics_tv_card_title;
                  AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                  if (title != null) {
                     id = R.id.spay_sbcv_bonus;
                     SpayBonusCompositeView bonus = (SpayBonusCompositeView)ViewBindings.findChildViewById(view, id);
                     if (bonus != null) {
                        // cardView fills both the rootView and the spayRicsCvCard parameters.
                        return new SpayRvItemCardSelectionBinding(cardView, cardLogo, contentContainer, cardView, status, description, title, bonus);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; by then the view has already been added to
      // parent if attachToParent was true.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
