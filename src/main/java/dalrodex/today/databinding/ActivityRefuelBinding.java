/*
 * Binds the refuel layout's FrameLayout root and the progress bar inside it. inflate always
 * inflates without a parent and then calls bind. bind reaches the progress bar through the
 * platform's requireViewById.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binding of the refuel screen (layout activity_refuel): the container its fragments go into and the
 * progress bar over it.
 */
public final class ActivityRefuelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityRefuelBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRefuelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params.
    return bind(inflater.inflate(R.layout.activity_refuel, null, false));
  }

  @NonNull
  public static ActivityRefuelBinding bind(@NonNull View rootView) {
    // requireViewById throws IllegalArgumentException when no view has that id, so a missing bar
    // fails here.
    return new ActivityRefuelBinding((FrameLayout) rootView, rootView.requireViewById(R.id.progressBar));
  }
}
