/*
 * Holds typed references to the views of a banner layout whose root is a ConstraintLayout: two
 * ImageViews, a ComposeView, a Guideline and two FrameLayouts. bind searches for each child by
 * resource id in a fixed order. It builds the holder through the private constructor only when all
 * six children are found. The first absent child ends the search with a NullPointerException that
 * names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class TodayBannerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout mapView;

  /**
   * Private, so bind is the only way to get an instance, and every field is set before the
   * instance exists.
   */
  private TodayBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ComposeView composeView, @NonNull Guideline guideline,
      @NonNull FrameLayout container, @NonNull FrameLayout mapView) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.composeView = composeView;
    this.guideline = guideline;
    this.container = container;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds that view's resource id.
    int id;
    // id is set before each search, so a break leaves id on the first absent view. If
    // bannerLeftIcon is found and bannerRightIcon is not, id is R.id.bannerRightIcon and the four
    // later searches never run.
    missingId: {
      id = R.id.bannerLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.bannerRightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.bannerComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.bannerGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.bannerMapView;
      FrameLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast only after every search succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException only when all children exist.
      return new TodayBannerBinding((ConstraintLayout) rootView, leftIcon, rightIcon, composeView,
          guideline, container, mapView);
    }
    // getResourceName turns the stored id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
