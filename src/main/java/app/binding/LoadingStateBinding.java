/*
 * Binds a loading-state view that already exists; there is only bind, no inflate. The root is kept
 * as a plain View with no cast, so any root type is accepted. Five children are required and make
 * bind throw when absent. Five more are looked up but may be null, and the instance stores
 * whatever was found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView retryButton;

  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout vFrame;

  public final ImageView vImg1;

  public final ImageView vImg2;

  @NonNull
  public final TextView vTitle;

  public final TextView vTitleTop;

  public final TextView vTxt;

  private LoadingStateBinding(@NonNull View rootView, @NonNull View cover,
      @NonNull ProgressBar progressBar, @NonNull ImageView retryButton,
      ConstraintLayout rootLayout, @NonNull FrameLayout vFrame,
      ImageView vImg1, ImageView vImg2, @NonNull TextView vTitle,
      TextView vTitleTop, TextView vTxt) {
    this.rootView = rootView;
    this.cover = cover;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.rootLayout = rootLayout;
    this.vFrame = vFrame;
    this.vImg1 = vImg1;
    this.vImg2 = vImg2;
    this.vTitle = vTitle;
    this.vTitleTop = vTitleTop;
    this.vTxt = vTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Required lookups run in the order cover, progress bar, retry button, frame, title. With both
   * loading_cover and loading_title absent, the message names loading_cover.
   */
  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Optional lookups do not reassign id, so a later failure still names the required view that
      // was missing, not one of these.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.loading_root_layout);

      id = R.id.loading_frame;
      FrameLayout vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      ImageView vImg1 = ViewBindings.findChildViewById(rootView, R.id.loading_img_1);

      ImageView vImg2 = ViewBindings.findChildViewById(rootView, R.id.loading_img_2);

      id = R.id.loading_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      TextView vTitleTop = ViewBindings.findChildViewById(rootView, R.id.loading_title_top);

      TextView vTxt = ViewBindings.findChildViewById(rootView, R.id.loading_txt);

      // rootView goes in without a cast, and the optional references are passed as found, possibly
      // null.
      return new LoadingStateBinding(rootView, cover, progressBar, retryButton, rootLayout, vFrame,
          vImg1, vImg2, vTitle, vTitleTop, vTxt);
    }
    // Reached only through a break, when id holds one of the five required IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
