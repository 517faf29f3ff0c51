/*
 * Binds a view that holds a ShimmerFrameLayout and four placeholder views. The root is kept as a
 * plain View with no cast, and only bind is provided, so the caller inflates the layout. bind
 * looks up the shimmer container and then placeholders one to four in that order. It throws naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;


public final class ShimmerBinding2 implements ViewBinding {
  /**
   * Typed as View, so callers of getRoot get no container-specific methods without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The four placeholders are plain View fields, so any view type under their ids is accepted.
   */
  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  @NonNull
  public final View placeholderFour;

  private ShimmerBinding2(@NonNull View rootView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View placeholderOne, @NonNull View placeholderTwo, @NonNull View placeholderThree,
      @NonNull View placeholderFour) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding2 bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      id = R.id.shimmerLayout;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root fails
      // here with shimmerLayout's name.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.placeholderOne;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = R.id.placeholderTwo;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = R.id.placeholderThree;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      id = R.id.placeholderFour;
      View placeholderFour = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFour == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so no type error can arise at this step.
      return new ShimmerBinding2(rootView, shimmerLayout, placeholderOne, placeholderTwo,
          placeholderThree, placeholderFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
