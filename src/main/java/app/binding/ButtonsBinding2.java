/*
 * Wraps a layout whose root is a LinearLayout and exposes its action button and two text views as
 * final fields. inflate builds the views from LayoutIds.buttons and passes the new root to bind.
 * bind looks up each child by id in a fixed order, then either constructs the binding or throws
 * with the name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class ButtonsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Bound to the view under ResourceIds.primaryText, and subtitleText to
   * ResourceIds.secondaryText, so these field names do not match their layout ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ButtonsBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // the view bind casts; parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.buttons, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsBinding2 bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Lookups run in field order, so when several ids are absent the exception names the earliest,
    // for example actionButton before primaryText.
    missingId: {
      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all
      // three lookups have already succeeded.
      return new ButtonsBinding2((LinearLayout) rootView, actionButton, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
