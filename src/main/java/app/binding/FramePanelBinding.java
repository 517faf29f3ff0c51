/*
 * Holds typed references to the fifteen child views of the frame_panel layout, whose root is a
 * FrameLayout. inflate creates the layout and hands it to bind. bind finds each child by resource
 * ID in declaration order and throws naming the first one it cannot find; otherwise it returns a
 * holder whose fields never change. Callers read the public fields directly after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * The constructor is private, so instances come only from bind, and every field is already
 * non-null when a caller sees it.
 */
public final class FramePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout rowLayoutA;

  @NonNull
  public final LinearLayout rowLayoutB;

  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final ImageView iconC;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Stores the views without checking them; bind is its only caller and has already rejected any
   * null.
   */
  private FramePanelBinding(@NonNull FrameLayout rootFrame, @NonNull MaterialButton actionButton,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout rowLayoutA, @NonNull LinearLayout rowLayoutB,
      @NonNull ImageView iconA, @NonNull ImageView iconB, @NonNull ImageView iconC,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull TextView textSeven) {
    this.rootFrame = rootFrame;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.rowLayoutA = rowLayoutA;
    this.rowLayoutB = rowLayoutB;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FramePanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, with parent
    // used only for layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.frame_panel, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FramePanelBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error at the end.
    int id;
    // Lookups run in constructor-argument order, and the first null breaks out with id left at
    // that view's ID. For example, a missing textThree leaves id = R.id.textThree, and textFour
    // through textSeven are never searched.
    missingId: {
      id = R.id.frameActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.frameHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rowLayoutA;
      LinearLayout rowLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (rowLayoutA == null) {
        break missingId;
      }

      id = R.id.rowLayoutB;
      LinearLayout rowLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (rowLayoutB == null) {
        break missingId;
      }

      id = R.id.iconA;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.iconB;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.iconC;
      ImageView iconC = ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // The root cast needs rootView to be a FrameLayout; contentFrame is a separate child
      // FrameLayout found above, not the root.
      return new FramePanelBinding((FrameLayout) rootView, actionButton, contentFrame, headerLayout,
          rowLayoutA, rowLayoutB, iconA, iconB, iconC, textOne, textTwo, textThree, textFour,
          textFive, textSix, textSeven);
    }
    // This line is reached only through a break, so id is always the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
