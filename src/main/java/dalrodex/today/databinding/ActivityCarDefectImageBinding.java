/*
 * Binds the defect photo layout. inflate inflates it and hands the root to bind. bind looks up the
 * image view and three text views by id in a fixed order and throws on the first one it cannot
 * find. The four views and the LinearLayout root are then kept in final fields, and getRoot
 * returns that root.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import dalrodex.today.R;

/**
 * Binding of one defect photo (layout activity_car_defect_image): the zoomable image, its code, remove and cancel.
 */
public final class ActivityCarDefectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SubsamplingScaleImageView rather than a plain ImageView, so large photos can be zoomed and
   * panned.
   */
  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ActivityCarDefectImageBinding(@NonNull LinearLayout rootView, @NonNull SubsamplingScaleImageView scaleImageView, @NonNull TextView footerText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.scaleImageView = scaleImageView;
    this.footerText = footerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarDefectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarDefectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attaching is a separate
    // step guarded by the flag below.
    View root = inflater.inflate(R.layout.activity_car_defect_image, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarDefectImageBinding bind(@NonNull View rootView) {
    // Lookups run image first, then footer, title and subtitle. Only the first missing id is
    // reported: if the title and subtitle are both absent, the message names titleText.
    SubsamplingScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, R.id.scaleImageView);
    if (scaleImageView == null) {
      // Resolving the id to its resource name makes the message readable instead of showing a bare
      // integer.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scaleImageView));
    }
    TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
    }
    // The root cast requires the layout's top-level view to be a LinearLayout; otherwise
    // ClassCastException is thrown.
    return new ActivityCarDefectImageBinding((LinearLayout) rootView, scaleImageView, footerText, titleText, subtitleText);
  }
}
