/*
 * Binds fragment_garlavik_info, a FrameLayout root with seven children. Unlike the other bindings
 * here, which hold a lookup per field, it gathers the ids in an array and finds them in a loop.
 * The constructor also exposes the root under a second field.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the partner bonus card's info sheet (layout fragment_garlavik_info): its picture, texts, connect button,
 * content and progress layers.
 */
public final class FragmentGarlavikInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate lookup: the constructor stores the root itself here, so rootContainer and
   * getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final View contentLayout;

  /**
   * Plain View, as is contentLayout, so only View methods are available on either without a cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView conditionsTextView;

  private FragmentGarlavikInfoBinding(@NonNull FrameLayout rootView, @NonNull View contentLayout, @NonNull View progressLayout,
      @NonNull Button connectButton, @NonNull ImageView imageView, @NonNull TextView titleTextView,
      @NonNull TextView descriptionTextView, @NonNull TextView conditionsTextView) {
    this.rootView = rootView;
    this.rootContainer = rootView;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.connectButton = connectButton;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.conditionsTextView = conditionsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarlavikInfoBinding bind(@NonNull View rootView) {
    // The order of this array fixes both the order of the lookups and the index each view is read
    // from below. For example, ids[2] is connectButton, so views[2] is cast to Button.
    int[] ids = {R.id.contentLayout, R.id.progressLayout, R.id.connectButton, R.id.imageView, R.id.titleTextView,
        R.id.descriptionTextView, R.id.conditionsTextView};
    // Same length as ids, so each index i pairs a view with its id.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Built inside the loop from ids[i], so the message names the first id, in array order,
        // that has no view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The array elements are untyped, so a view of the wrong type fails here with
    // ClassCastException, after every lookup has already succeeded.
    return new FragmentGarlavikInfoBinding((FrameLayout) rootView, views[0], views[1], (Button) views[2], (ImageView) views[3],
        (TextView) views[4], (TextView) views[5], (TextView) views[6]);
  }
}
