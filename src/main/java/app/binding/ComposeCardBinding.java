/*
 * Binds the compose card layout: inflate creates R.layout.compose_card and passes the root to
 * bind, which looks up the compose host and two text views and stores them in final fields. bind
 * returns only when all three exist, so the fields are never null; otherwise it throws naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ComposeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ComposeCardBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ComposeView composeView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText
  ) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it; the
   * returned binding's root is always the card, never the parent.
   */
  public static @NonNull ComposeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ComposeCardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Checked in this order, so if composeContent and subtitle were both missing, the error
      // would name composeContent.
      id = R.id.composeContent;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ComposeCardBinding((ConstraintLayout) rootView, composeView, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
