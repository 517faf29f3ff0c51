/*
 * Binds progress_frame, a FrameLayout holding one ProgressBar. The one-argument inflate delegates
 * with no parent. The three-argument form inflates, optionally adds the root to parent, and calls
 * bind. bind reuses the root as frameLayout and looks up only progressBar by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("all")
public final class ProgressFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before id is assigned. That compiles because the only break follows the
      // assignment, so id is definitely set for the name lookup after the block. A non-FrameLayout
      // root fails here before any id check.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressFrameBinding((FrameLayout) rootView, frameLayout, progressBar);
    }
    // Reached only when progressBar is not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
