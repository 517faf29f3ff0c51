/*
 * Wraps the FrameLayout root of the status layout and exposes no child views, so bind only casts
 * the root. Both inflate overloads end in bind.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binds the registration status screen (layout activity_status): its root holds the status fragment.
 */
public final class ActivityStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityStatusBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as a null parent with no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching instead.
    // parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusBinding bind(@NonNull View rootView) {
    // No child lookup happens, so binding cannot fail on a missing view. Only a root that is not a
    // FrameLayout throws ClassCastException.
    return new ActivityStatusBinding((FrameLayout) rootView);
  }
}
