/*
 * Binds an overlay layout that holds one text view, a ConstraintLayout content area and four image
 * views, starting from a view the caller has already inflated. Unlike the other bindings here, it
 * keeps the root as a plain View and never casts it. Any root type therefore works, as long as all
 * six children are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class OverlayBinding implements ViewBinding {
  /**
   * Typed as a plain View, so getRoot offers callers no layout-specific methods without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  private OverlayBinding(@NonNull View rootView, @NonNull TextView textView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour) {
    this.rootView = rootView;
    this.textView = textView;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      id = R.id.overlayText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.overlayContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The four image IDs are checked one through four in order, so when several are missing,
      // only the lowest-numbered one is named in the exception.
      id = R.id.overlayImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.overlayImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.overlayImageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.overlayImageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // rootView is stored as given; with no cast, the root cannot cause a ClassCastException.
      return new OverlayBinding(rootView, textView, contentLayout, imageOne, imageTwo, imageThree,
          imageFour);
    }
    // For example, a layout that lacks overlayImageThree but has the first two images fails here
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
