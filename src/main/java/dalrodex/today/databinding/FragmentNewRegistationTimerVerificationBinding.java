/*
 * Binds fragment_new_registation_timer_verification, a FrameLayout root with nine children. The
 * first is wrapped in a nested CardItemBinding, and the rest are texts, images and two plain
 * views. bind searches the ids in field order and stops at the first one missing. The nested
 * binding is created as soon as its view is found, so it is built even when a later lookup fails.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binds the verification timer screen (layout fragment_new_registation_timer_verification): the
 * header row, the countdown labels, the promo code card and the loader.
 */
public final class FragmentNewRegistationTimerVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding created from the view with id includedRow, which is searched first.
   */
  @NonNull
  public final CardItemBinding includedRow;

  /**
   * labelOne and labelTwo are separate TextViews found one after the other. Nothing here relates
   * their contents.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Typed as View, as is container, so any element type under these ids satisfies bind.
   */
  @NonNull
  public final View overlayLayout;

  /**
   * leftImage and rightImage must both be ImageViews, as their typed assignments in bind require.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final View container;

  private FragmentNewRegistationTimerVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull CardItemBinding includedRow, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull View overlayLayout, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView topText, @NonNull TextView bottomText, @NonNull View container) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.overlayLayout = overlayLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topText = topText;
    this.bottomText = bottomText;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRegistationTimerVerificationBinding bind(@NonNull View rootView) {
    // Holds the id being searched so that the message after the labeled block names the first
    // missing one.
    int id;
    missingId: {
      id = R.id.includedRow;
      View includedRowView = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView == null) {
        break missingId;
      }
      // Runs right after the includedRow lookup, before the other eight ids are searched.
      CardItemBinding includedRow = CardItemBinding.bind(includedRowView);

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      View overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // topText and bottomText follow the images in lookup order, so a missing image is reported
      // before a missing text.
      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The constructor arguments follow field order. The root cast requires a FrameLayout at the
      // top of the layout.
      return new FragmentNewRegistationTimerVerificationBinding((FrameLayout) rootView, includedRow,
          labelOne, labelTwo, overlayLayout, leftImage, rightImage, topText, bottomText, container);
    }
    // Reached only through a break; for example, id is R.id.container when that is the only view
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
