/*
 * Binds a detail card rooted in a FrameLayout that contains an included card wrapped by its own
 * CardItemBinding. Only bind is offered, so callers supply an already inflated root. bind performs
 * ten lookups in order. For the include it finds the include's root as a plain View and passes it
 * to CardItemBinding.bind. A null from any lookup leaves the block, and a NullPointerException
 * then names the id that was being searched.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("all")
public final class DetailCardBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * A nested binding built from the view found under includeContainer, not a view itself.
   */
  @NonNull
  public final CardItemBinding includeContainer;

  /**
   * A FrameLayout bound to detailFrame.
   */
  @NonNull
  public final FrameLayout constraintlayout;

  /**
   * A ConstraintLayout bound to detailTopOverlay.
   */
  @NonNull
  public final ConstraintLayout topoverlay;

  /**
   * This field and the next two are TextViews bound to detailHouseText, detailPartsText and
   * detailWellText, in that order.
   */
  @NonNull
  public final TextView house;

  @NonNull
  public final TextView parts;

  @NonNull
  public final TextView well;

  private DetailCardBinding2(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull CardItemBinding includeContainer, @NonNull FrameLayout constraintlayout,
      @NonNull ConstraintLayout topoverlay, @NonNull TextView house, @NonNull TextView parts,
      @NonNull TextView well) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.includeContainer = includeContainer;
    this.constraintlayout = constraintlayout;
    this.topoverlay = topoverlay;
    this.house = house;
    this.parts = parts;
    this.well = well;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding2 bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a break leaves the id of the absent view. If only
    // detailText2 is missing, the image and detailText1 lookups succeed, and the message names
    // detailText2.
    missingId: {
      id = R.id.detailImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.detailImage2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.detailText1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.detailText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.includeContainer;
      // Fetched as a plain View because only the include's root is needed here; the views inside
      // it are resolved by CardItemBinding.bind.
      View _includeContainer = ViewBindings.findChildViewById(rootView, id);
      if (_includeContainer == null) {
        break missingId;
      }

      // This runs before detailFrame and the later lookups, so anything CardItemBinding.bind
      // throws comes ahead of a missing-id error for those views.
      CardItemBinding includeContainer = CardItemBinding.bind(_includeContainer);

      id = R.id.detailFrame;
      FrameLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.detailTopOverlay;
      ConstraintLayout topoverlay = ViewBindings.findChildViewById(rootView, id);
      if (topoverlay == null) {
        break missingId;
      }

      id = R.id.detailHouseText;
      TextView house = ViewBindings.findChildViewById(rootView, id);
      if (house == null) {
        break missingId;
      }

      id = R.id.detailPartsText;
      TextView parts = ViewBindings.findChildViewById(rootView, id);
      if (parts == null) {
        break missingId;
      }

      id = R.id.detailWellText;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DetailCardBinding2((FrameLayout) rootView, imageView, imageView2, textView1,
          textView2, includeContainer, constraintlayout, topoverlay, house, parts, well);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
