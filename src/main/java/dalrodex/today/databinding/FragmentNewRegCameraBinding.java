/*
 * Binds fragment_new_reg_camera: a FrameLayout root with a CameraX PreviewView, a status text and
 * three image controls. bind searches five ids in order and throws on the first one missing. This
 * binding only locates the views and does no camera setup.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/** Binds the additional documents camera (layout fragment_new_reg_camera): the preview, the document's name, the later, shutter and torch controls. */
public final class FragmentNewRegCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CameraX PreviewView; nothing in this binding attaches a camera to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as plain View, unlike closeImage and rightImage, so the element with this id need not be
   * an ImageView.
   */
  @NonNull
  public final View leftImage;

  /**
   * closeImage and rightImage must both be ImageViews; the typed assignment in bind enforces this.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView rightImage;

  private FragmentNewRegCameraBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull TextView statusText, @NonNull View leftImage, @NonNull ImageView closeImage, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.statusText = statusText;
    this.leftImage = leftImage;
    this.closeImage = closeImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRegCameraBinding bind(@NonNull View rootView) {
    // Tracks the id under test so that the message after the labeled block can name the missing
    // one.
    int id;
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.leftImage;
      View leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }
      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }
      // Built only after all five ids resolved. The root cast requires a FrameLayout at the top of
      // the layout.
      return new FragmentNewRegCameraBinding((FrameLayout) rootView, previewView, statusText, leftImage, closeImage, rightImage);
    }
    // Reached only through a break; for example, it names R.id.closeImage when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
