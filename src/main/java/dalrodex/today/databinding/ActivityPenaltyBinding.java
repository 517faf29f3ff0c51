/*
 * Binds the penalty layout's FrameLayout root and nothing else. There is one inflate, which always
 * inflates without a parent, and bind only casts the root.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binding of the penalty screen (layout activity_penalty): the container its fragments go into.
 */
public final class ActivityPenaltyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ActivityPenaltyBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params.
    return bind(inflater.inflate(R.layout.activity_penalty, null, false));
  }

  @NonNull
  public static ActivityPenaltyBinding bind(@NonNull View rootView) {
    // No child lookups are made, so only a root of the wrong type can fail here.
    return new ActivityPenaltyBinding((FrameLayout) rootView);
  }
}
