/*
 * Binds a ConstraintLayout-rooted details screen that combines text views, a RecyclerView, a
 * ShimmerFrameLayout and an included sub-layout. bind walks eleven IDs in order. For the included
 * item, it first finds the plain child view and then wraps it with CardItemBinding.bind, so that
 * field holds a nested binding rather than a view. The first absent ID stops the walk and is
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardItemBinding includedItem;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound from R.id.progressView, the same ID that ActionsBinding reads as a FrameLayout and
   * SearchListBinding reads as a ProgressBar. In this layout it must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView priceText, @NonNull RecyclerView recyclerView,
      @NonNull CardItemBinding includedItem, @NonNull ImageView imageView,
      @NonNull FrameLayout frameContainer, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.includedItem = includedItem;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.shimmerLayout = shimmerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      id = R.id.detailsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailsSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailsContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailsPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detailsList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.detailsItem;
      // Looked up as a plain View and checked for null like the others, so a missing include is
      // reported under its own ID.
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      // CardItemBinding.bind runs before the image, progressView, shimmer, label and value
      // lookups. Anything it throws leaves this method directly, not through the break below,
      // before those later IDs are checked.
      CardItemBinding binding_includedItem = CardItemBinding.bind(includedItem);

      id = R.id.detailsImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.detailsLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detailsValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw included view, and requires the root itself
      // to be a ConstraintLayout.
      return new DetailsBinding((ConstraintLayout) rootView, titleText, subtitleText, contentLayout,
          priceText, recyclerView, binding_includedItem, imageView, frameContainer, shimmerLayout,
          labelText, valueText);
    }
    // The break path reports only IDs looked up in this method; for example, a missing
    // detailsPrice gives a message ending in id/detailsPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
