/*
 * Binds a ConstraintLayout layout whose children are a title, a subtitle, a
 * SubsamplingScaleImageView and a footer text. The one-argument inflate creates a detached view,
 * and the three-argument one can also attach it to a parent. Both end in bind, which looks up the
 * four children in order and throws for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class ScaleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final TextView footerText;

  private ScaleImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull SubsamplingScaleImageView scaleImageView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scaleImageView = scaleImageView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleImageBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      id = R.id.scaleTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scaleSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // R.id.image is also used by ActionsBinding for a plain ImageView. Here the view under it
      // must be a SubsamplingScaleImageView, or the assignment throws ClassCastException.
      id = R.id.image;
      SubsamplingScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ScaleImageBinding((ConstraintLayout) rootView, titleText, subtitleText,
          scaleImageView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScaleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no parent supplies layout parameters and the root comes back
    // unattached, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaleImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.scale_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
