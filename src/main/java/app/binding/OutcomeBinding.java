/*
 * Binds the outcome layout, whose root FrameLayout serves as both getRoot and the container field,
 * to a custom OutcomeImageView and a label text. inflate builds the view from R.layout.outcome and
 * calls bind. bind looks up the image first and the label second, and throws naming whichever id
 * is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.OutcomeImageView;

public final class OutcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OutcomeImageView outcomeImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  private OutcomeBinding(@NonNull FrameLayout rootView, @NonNull OutcomeImageView outcomeImage,
      @NonNull FrameLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.outcomeImage = outcomeImage;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always pass a parent argument, which may
   * be null when attachToParent is false.
   */
  @NonNull
  public static OutcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.outcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutcomeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      id = R.id.outcomeImage;
      OutcomeImageView outcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (outcomeImage == null) {
        break missingId;
      }

      // The container needs no lookup; a root that is not a FrameLayout throws ClassCastException
      // here, after the image was already found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new OutcomeBinding((FrameLayout) rootView, outcomeImage, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
