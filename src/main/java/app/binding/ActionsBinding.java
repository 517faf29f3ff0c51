/*
 * Holds typed references to the child views of a layout that has already been inflated and whose
 * root is a ConstraintLayout. The static bind method looks up ten children by resource ID in a
 * fixed order and stops at the first one that is absent. It then either builds an instance holding
 * all ten or throws using that ID's resource name. The constructor is private, so bind is the only
 * way to get an instance, and it sets every final field once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class ActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView iconView;

  /**
   * Looked up under R.id.progressView, not an ID named after the field, so the layout must put a
   * FrameLayout or a subclass under that ID. Any other view type there makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  private ActionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageButton actionButton,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
      @NonNull ImageView iconView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.leftText = leftText;
    this.rightText = rightText;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.iconView = iconView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActionsBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so when a lookup returns null the break
      // leaves id naming exactly the view that was not found. Checks run top to bottom, so if both
      // the title and the subtitle are absent, only the title is reported.
      id = R.id.actionsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionsSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActionsBinding((ConstraintLayout) rootView, titleText, subtitleText, actionButton,
          leftText, rightText, guidelineStart, guidelineMiddle, guidelineEnd, iconView, container);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a missing title gives a message ending in id/actionsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
