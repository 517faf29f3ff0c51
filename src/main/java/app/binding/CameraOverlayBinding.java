/*
 * Gives typed access to the views of a camera screen whose root is a ConstraintLayout. There is no
 * inflate method, so the caller inflates the layout and passes its root to bind. bind looks up six
 * required children by id in a fixed order and hands them to the private constructor. The first id
 * that finds nothing ends binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("all")
public final class CameraOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound to cameraImage2, and the next field to cameraImage3: field and id numbers differ, so
   * follow the ids when editing the layout.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout topoverlay;

  private CameraOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull PreviewView previewView, @NonNull TextView statusText,
      @NonNull FrameLayout topoverlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.previewView = previewView;
    this.statusText = statusText;
    this.topoverlay = topoverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so it still holds the failing id at the break. If
    // cameraPreview is absent after the three image lookups succeed, the message names
    // cameraPreview.
    missingId: {
      id = R.id.cameraImage1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cameraImage2;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.cameraImage3;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.cameraStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cameraTopOverlay;
      FrameLayout topoverlay = ViewBindings.findChildViewById(rootView, id);
      if (topoverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; all six children
      // were already checked for null.
      return new CameraOverlayBinding((ConstraintLayout) rootView, imageView, imageView3, imageView4,
          previewView, statusText, topoverlay);
    }
    // The resource name of the missing id, of the form package:id/entry, is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
