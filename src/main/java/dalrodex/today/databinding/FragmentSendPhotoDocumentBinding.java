/*
 * Wraps an inflated layout whose FrameLayout root holds three texts, an image, a text used as the
 * action and a plain view named container. bind resolves all six children by id in a fixed order.
 * It either returns a binding holding every one of them or throws, naming the first id it could
 * not find. The fields are final and public, so callers reach the views directly with no further
 * lookups.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/** Binds the additional document photo preview (layout fragment_send_photo_document): the document's name, the photo, send, retake and later, and the loader. */
public final class FragmentSendPhotoDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionButton;

  /**
   * Typed only as View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View container;

  private FragmentSendPhotoDocumentBinding(@NonNull FrameLayout rootView, @NonNull TextView rightText, @NonNull ImageView iconView, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView actionButton, @NonNull View container) {
    this.rootView = rootView;
    this.rightText = rightText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendPhotoDocumentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: rightText first, container last. A layout
    // missing both iconView and container reports iconView.
    missingId: {
      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentSendPhotoDocumentBinding((FrameLayout) rootView, rightText, iconView, subtitleText, titleText, actionButton, container);
    }
    // getResourceName turns the numeric id into its full name, in the package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
