/*
 * Wraps an already inflated dialog view: bind resolves two buttons, an icon and two text views by
 * id and passes them to the private constructor, so each field is set once and is non-null.
 * Instances come only from bind, and a view lacking any of those ids makes it throw a
 * NullPointerException with the missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView iconView;

  /**
   * Bound to the view with id title, while messageText comes from id subtitle; these are the same
   * ids ComposeCardBinding uses for its two text views.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private DialogButtonsBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull Button firstButton,
      @NonNull Button secondButton,
      @NonNull ImageView iconView,
      @NonNull TextView titleText,
      @NonNull TextView messageText
  ) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The icon comes from id iconSecondary, which PageDetailBinding also resolves for one of its
      // own icons.
      id = R.id.iconSecondary;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any instance exists.
      return new DialogButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          iconView, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
