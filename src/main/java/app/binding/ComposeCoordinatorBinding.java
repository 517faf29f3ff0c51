/*
 * Binds a CoordinatorLayout root holding a ComposeView and a FrameLayout, and can inflate that
 * layout first. inflate and bind end in the same two lookups, Compose view then container, so a
 * missing ID fails the same way on either path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class ComposeCoordinatorBinding
    implements ViewBinding {
  /**
   * Set from the view given to bind, cast to CoordinatorLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout container;

  private ComposeCoordinatorBinding(@NonNull CoordinatorLayout root,
      @NonNull ComposeView composeView, @NonNull FrameLayout container) {
    this.root = root;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComposeCoordinatorBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      id = R.id.coordinatorComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.coordinatorContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException here, even after
      // both children were found.
      return new ComposeCoordinatorBinding((CoordinatorLayout) rootView, composeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComposeCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. It is attached to only when attachToParent is
    // true, and that case requires it to be non-null.
    View root = inflater.inflate(R.layout.compose_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
