/*
 * Binds a fragment layout rooted in a ConstraintLayout to typed fields: two TextViews, a
 * LinearLayout, a FrameLayout and an included card. bind searches for the children in a fixed
 * order and wraps the included view in its own CardItemBinding. It builds the holder only when
 * every search succeeds; otherwise it throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class TodayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the binding for the included layout rather than its raw view, so callers reach the
   * card's children through this object.
   */
  @NonNull
  public final CardItemBinding headerInclude;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout container;

  private TodayFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull CardItemBinding headerInclude,
      @NonNull TextView subtitleText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.headerInclude = headerInclude;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds that view's resource id.
    int id;
    missingId: {
      id = R.id.fragmentTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragmentContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHeaderInclude;
      // Searched for as a plain View because it is typed only after CardItemBinding.bind wraps it.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Runs before the subtitle search, so anything this call throws surfaces ahead of an absent
      // fragmentSubtitleText.
      CardItemBinding binding_headerInclude = CardItemBinding.bind(headerInclude);

      id = R.id.fragmentSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new TodayFragmentBinding((ConstraintLayout) rootView, titleText, contentLayout,
          binding_headerInclude, subtitleText, container);
    }
    // Reached only by a break, with id still on the absent view. For example, it holds
    // R.id.fragmentContentLayout when the title was found but the content layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
