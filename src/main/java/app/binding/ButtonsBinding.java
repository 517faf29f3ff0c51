/*
 * Binds the eight named children of a ConstraintLayout-rooted button layout to public final
 * fields. It works either on a view the caller already has, through bind, or on a fresh one from
 * inflate. inflate always creates the view first and then hands it to bind, so both paths share
 * the same lookup order and the same failure. The first absent ID, in the order listed in bind, is
 * turned into its resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class ButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper view, yet it is looked up and must exist like any visible child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private ButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull LinearLayout buttonRow, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonRow = buttonRow;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      // IDs are checked in this order, and id always holds the one just tried, which is the ID the
      // failure message reports.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.buttonsIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.title is also read by CardBinding, and R.id.bottomText by CardBinding and
      // ScaleImageBinding. Here both must be TextViews, or the assignment throws
      // ClassCastException.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonsBinding((ConstraintLayout) rootView, barrier, primaryButton, secondaryButton,
          buttonRow, iconView, progressBar, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout parameters from parent
    // without attaching it, so bind always receives the inflated root itself. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
