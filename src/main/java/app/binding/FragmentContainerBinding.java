/*
 * Binds a layout made of a single FragmentContainerView, exposed both as the root and as the
 * container field. Creation goes through inflate, which then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView root;

  @NonNull
  public final FragmentContainerView container;

  private FragmentContainerBinding(@NonNull FragmentContainerView root,
      @NonNull FragmentContainerView container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // There is no child lookup here to fail first, and the cast alone would let null through into
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView container = (FragmentContainerView) rootView;
    // Both fields hold the same view. A root of any other type throws ClassCastException at the
    // cast.
    return new FragmentContainerBinding((FragmentContainerView) rootView, container);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    // A null parent with attachToParent true throws at addView. Inflation itself never attaches,
    // so the view is added at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
