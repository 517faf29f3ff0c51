/*
 * Binds fragment_citizenship_list, whose root is a LinearLayout. It holds a nested CardItemBinding
 * for the includedItem view and five more children, one of them a RecyclerView. bind walks the ids
 * in a fixed order and stops at the first one that is missing, so the error always names the
 * earliest absent view in that order.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binds the citizenship step (layout fragment_citizenship_list): the header row, the picked country,
 * its documents, the loader and the continue button.
 */
public final class FragmentCitizenshipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the includedItem view as soon as that view is found, before any of the other ids
   * are searched.
   */
  @NonNull
  public final CardItemBinding includedItem;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Only the view reference is stored; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final TextView titleText;

  private FragmentCitizenshipListBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemBinding includedItem, @NonNull View contentLayout,
      @NonNull TextView priceText, @NonNull RecyclerView recyclerView, @NonNull View shimmerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.includedItem = includedItem;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitizenshipListBinding bind(@NonNull View rootView) {
    // Holds the id under test so that the exception after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.includedItem;
      View includedItemView = ViewBindings.findChildViewById(rootView, id);
      if (includedItemView == null) {
        break missingId;
      }
      // Unlike in FragmentCbrBinding, the nested binding is created right away, so
      // CardItemBinding.bind runs even when a later id turns out to be missing.
      CardItemBinding includedItem = CardItemBinding.bind(includedItemView);

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups have passed.
      return new FragmentCitizenshipListBinding((LinearLayout) rootView, includedItem,
          contentLayout, priceText, recyclerView, shimmerLayout, titleText);
    }
    // For example, if recyclerView is absent, id still equals R.id.recyclerView here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
