/*
 * Wraps the spaced_button_bar layout: a ConstraintLayout root holding two MaterialButtons, two
 * Space views and three text views. Both inflate overloads finish in bind, which looks up the
 * seven children in order and returns a binding only when every one is present. The first absent
 * id aborts bind with a NullPointerException naming it, and the final fields keep each binding
 * tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class SpacedButtonBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  /**
   * Space views are required children too, so removing either spacer from the layout makes bind
   * throw even though a Space draws nothing.
   */
  @NonNull
  public final Space leftSpacer;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final Space rightSpacer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Constructor parameters follow bind's lookup order. captionText, subtitleText and titleText
   * share one type, so reordering the call in bind would compile yet swap which TextView each
   * field holds.
   */
  private SpacedButtonBarBinding(@NonNull ConstraintLayout rootView,
    @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
    @NonNull Space leftSpacer, @NonNull Space rightSpacer, @NonNull TextView captionText,
    @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.leftSpacer = leftSpacer;
    this.rightSpacer = rightSpacer;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacedButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach off, the only combination in which a null parent is
    // allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacedButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaced_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacedButtonBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: a layout lacking rightSpacer and titleText stops at rightSpacer, the fourth lookup,
    // and reports it; titleText is never searched.
    missingId: {
      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.leftSpacer;
      Space leftSpacer = ViewBindings.findChildViewById(rootView, id);
      if (leftSpacer == null) {
        break missingId;
      }

      id = R.id.rightSpacer;
      Space rightSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rightSpacer == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a mistyped root is detected only after all seven
      // children were found.
      return new SpacedButtonBarBinding((ConstraintLayout) rootView, negativeButton,
          positiveButton, leftSpacer, rightSpacer, captionText, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
