/*
 * Binds a card layout whose root is a ConstraintLayout to typed references for its action button,
 * two icons and two text views. bind looks up each child by resource ID in a fixed order. On the
 * first child it cannot find, it throws with that ID's resource name. Otherwise it builds a holder
 * whose fields never change, and getRoot returns the same root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ButtonCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error at the end.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call with id still
    // holding the ID that failed. For example, a missing leftIcon leaves id = R.id.leftIcon, and
    // rightIcon and the text views are never searched.
    missingId: {
      id = R.id.cardActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new ButtonCardBinding((ConstraintLayout) rootView, actionButton, leftIcon, rightIcon,
          titleText, subtitleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
