/*
 * Binds the image_text layout: a LinearLayout root holding one ImageView and one TextView. inflate
 * creates it, and bind requires both children, throwing a NullPointerException that names v_image
 * or v_text, whichever is checked first and missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vImage;

  @NonNull
  public final TextView vText;

  private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView vImage,
      @NonNull TextView vText) {
    this.rootView = rootView;
    this.vImage = vImage;
    this.vText = vText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the layout root, not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_image;
      ImageView vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.v_text;
      TextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws. Both children were checked above, so
      // neither field is null.
      return new ImageTextBinding((LinearLayout) rootView, vImage, vText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
