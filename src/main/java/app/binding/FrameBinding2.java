/*
 * Binds a layout whose root is a FrameLayout, exposing that root twice, through getRoot and as
 * content, plus one child frame found under R.id.overlay. inflate creates the view from
 * R.layout.frame and hands its root to bind, which throws naming the id if the overlay is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

public final class FrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout overlay;

  private FrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.content = content;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding2 bind(@NonNull View rootView) {
    // content is the root itself, so no lookup can fail for it; a root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    int id = R.id.overlay;
    // findChildViewById searches below the root only, so the overlay must be a descendant, not the
    // root view.
    FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
    if (overlay == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FrameBinding2((FrameLayout) rootView, content, overlay);
  }
}
