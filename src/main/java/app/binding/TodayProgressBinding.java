/*
 * Inflates or binds a progress layout that has a ConstraintLayout root, a FrameLayout and a
 * ProgressBar. inflate delegates to inflateWithParent with no parent and no attach.
 * inflateWithParent builds the tree from R.layout.today_progress, adds it to the parent if asked,
 * and then calls bind, which finds both children or throws a NullPointerException naming the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class TodayProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progressBar;

  private TodayProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to take layout params from, and the view is
    // added nowhere.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TodayProgressBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.today_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayProgressBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds that view's resource id.
    int id;
    // If progressFrameContainer is found but progressBar is not, id holds R.id.progressBar when
    // the block is left.
    missingId: {
      id = R.id.progressFrameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after both searches succeed, so a root of the wrong type throws
      // ClassCastException only when both children exist.
      return new TodayProgressBinding((ConstraintLayout) rootView, frameContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
