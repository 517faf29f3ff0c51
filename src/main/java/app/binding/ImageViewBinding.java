/*
 * Binds the single_image layout, whose root is an ImageView and also its only bound view. Only the
 * three-argument inflate exists, so callers always choose a parent and an attach flag. bind
 * rejects null, casts the root and stores it twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

@SuppressWarnings("all")
public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ImageView imageView;

  private ImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    // A null would pass both casts and be stored, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView.
    return new ImageViewBinding((ImageView) rootView, (ImageView) rootView);
  }
}
