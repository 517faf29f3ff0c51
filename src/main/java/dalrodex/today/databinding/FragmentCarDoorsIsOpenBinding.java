/*
 * Binds the doors-open question's two MaterialButtons under a LinearLayout root. bind requires
 * both, checking positiveButton first, and throws a NullPointerException naming the first ID it
 * cannot find. The inflate overloads build the layout and hand it to bind.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;

/**
 * Binding of the doors-open question (layout fragment_car_doors_is_open): its yes and no buttons.
 */
public final class FragmentCarDoorsIsOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  private FragmentCarDoorsIsOpenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDoorsIsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the root is returned detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarDoorsIsOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView does it afterwards. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_doors_is_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDoorsIsOpenBinding bind(@NonNull View rootView) {
    // The positive button is checked before the negative one. When both are absent, the message
    // names positiveButton only.
    MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, R.id.positiveButton);
    if (positiveButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.positiveButton));
    }
    // This lookup runs only after the positive button was found.
    MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, R.id.negativeButton);
    if (negativeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.negativeButton));
    }
    // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
    // when both buttons exist.
    return new FragmentCarDoorsIsOpenBinding((LinearLayout) rootView, positiveButton, negativeButton);
  }
}
