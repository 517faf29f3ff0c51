/*
 * Wraps the frame layout, whose only bound view is its root. inflate inflates the layout,
 * optionally adds it to parent and hands it to bind. bind rejects null and stores the same
 * FrameLayout as both rootView and frameLayout, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

@SuppressWarnings("all")
public final class FrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored and would fail only
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
