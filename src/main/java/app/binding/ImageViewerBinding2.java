/*
 * Binds the image_viewer layout: a FrameLayout root holding a SubsamplingScaleImageView and a
 * caption TextView. Both inflate overloads feed bind, which requires both children and names the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;


public final class ImageViewerBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SubsamplingScaleImageView image;

  @NonNull
  public final TextView caption;

  private ImageViewerBinding2(@NonNull FrameLayout root,
      @NonNull SubsamplingScaleImageView image, @NonNull TextView caption) {
    this.root = root;
    this.image = image;
    this.caption = caption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageViewerBinding2 bind(@NonNull View rootView) {
    // Holds the current lookup id. If both children are absent, the message names the image,
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.imageViewerImage;
      SubsamplingScaleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageViewerCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Any other root type fails this cast after both children
      // are found.
      return new ImageViewerBinding2((FrameLayout) rootView, image, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageViewerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    // A null parent throws here, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
