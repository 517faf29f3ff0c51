/*
 * Binds a loading screen whose root is a LinearLayout to typed fields: an inner LinearLayout, four
 * TextViews and a Material CircularProgressIndicator. bind checks the six children in a fixed
 * order, keeps the id of the first absent one for the error, and builds the holder only when all
 * six are present. The root is cast last, so its type is checked only after every child was found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;


public final class TodayLoadingBinding implements ViewBinding {
  /**
   * The root returned by getRoot; loadingLayout is found separately by id among the descendants
   * and is not assigned from this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  private TodayLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingLayout,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView footerText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds that view's resource id.
    int id;
    // The labeled block lets any failed search jump straight to the error with id intact. For
    // example, if the first three children are found and loadingProgressIndicator is absent, id is
    // R.id.loadingProgressIndicator and the footer and action texts are never searched.
    missingId: {
      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loadingMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.loadingProgressIndicator;
      // The generic search takes its type from this declaration. A view of another class under
      // this id throws ClassCastException instead of returning null.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.loadingFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loadingActionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new TodayLoadingBinding((LinearLayout) rootView, loadingLayout, titleText, messageText,
          progressIndicator, footerText, actionText);
    }
    // Throws instead of returning null, so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
