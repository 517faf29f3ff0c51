/*
 * Holds the views of a media item rooted at a LinearLayout, including an inner content layout,
 * icons, two text views and a divider. Only bind is offered: the caller inflates the layout and
 * passes in the root. bind then resolves the six children in order and throws on the first one
 * that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemMediaBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull ImageView icon, @NonNull View divider, @NonNull ImageView badge,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.content = content;
    this.icon = icon;
    this.divider = divider;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, with icon and badge both missing, the break after
    // the icon lookup leaves it at itemMediaIcon, so the message names the icon, not the badge.
    int id;
    missingId: {
      id = R.id.itemMediaContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.itemMediaIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemMediaDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemMediaBadge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.itemMediaTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.itemMediaSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A different root type
      // throws ClassCastException.
      return new ItemMediaBinding((LinearLayout) rootView, content, icon, divider, badge, title,
          subtitle);
    }
    // Only breaks reach this line. The exception carries the resource name instead of the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
