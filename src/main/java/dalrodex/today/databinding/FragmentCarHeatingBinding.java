/*
 * Gives typed access to the title, subtitle and two buttons of the fragment_car_heating layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind, and bind can also be
 * called on a tree the caller inflated itself. bind looks up each id once, in order, and the
 * fields then stay fixed for the binding's life.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;

/**
 * Binding of the heating step (layout fragment_car_heating): instructions, countdown, start and finish buttons.
 */
public final class FragmentCarHeatingBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  /**
   * Private, so instances come only from bind, which has already rejected every missing view.
   */
  private FragmentCarHeatingBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarHeatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree comes back detached and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarHeatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that inflate returns the layout's
    // own root rather than the parent. The parent is still passed so that the root gets layout
    // params generated for it. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_car_heating, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted as long as attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarHeatingBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next one starts. For example, if a layout lacks titleText,
    // bind throws here naming that resource and never searches for subtitleText.
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
    }
    MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, R.id.positiveButton);
    if (positiveButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.positiveButton));
    }
    MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, R.id.negativeButton);
    if (negativeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.negativeButton));
    }
    // The root is cast only after all four children were found, so a root that is not a
    // LinearLayout fails here with ClassCastException.
    return new FragmentCarHeatingBinding((LinearLayout) rootView, titleText, subtitleText, positiveButton, negativeButton);
  }
}
