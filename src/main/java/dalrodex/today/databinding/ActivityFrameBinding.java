/*
 * Binds layout activity_frame, whose root is the only view held. bind does no child lookups, so
 * the layout's contents are never checked; binding fails only if the root is not a FrameLayout.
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
 * Binding of layout activity_frame: one fragment container that an activity fills with its screens.
 */
public final class ActivityFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ActivityFrameBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching waits for the flag below.
    View root = inflater.inflate(R.layout.activity_frame, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameBinding bind(@NonNull View rootView) {
    // Casting is the only check; a root of another type throws ClassCastException.
    return new ActivityFrameBinding((FrameLayout) rootView);
  }
}
