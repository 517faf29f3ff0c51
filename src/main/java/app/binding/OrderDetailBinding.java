/*
 * Binds the order-detail layout, whose FrameLayout root holds a ConstraintLayout row, three
 * Groups, six image views, a LinearLayout, a close button and six text views. inflate creates the
 * tree and passes it to bind. bind resolves all eighteen children one by one, in an order that
 * differs from the field order, and stops at the first absent one with an exception naming that
 * id. A returned binding therefore has every field non-null, and getRoot() gives the outer frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final Group actionsGroup;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Only bind calls this private constructor, and only after all eighteen lookups have succeeded.
   */
  private OrderDetailBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout row,
      @NonNull Group footerGroup, @NonNull Group detailsGroup, @NonNull Group actionsGroup,
      @NonNull ImageView startIcon, @NonNull ImageView badge, @NonNull ImageView avatar,
      @NonNull ImageView actionIcon, @NonNull ImageView arrow, @NonNull ImageView endIcon,
      @NonNull LinearLayout container, @NonNull ImageButton closeButton, @NonNull TextView label,
      @NonNull TextView nameText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.row = row;
    this.footerGroup = footerGroup;
    this.detailsGroup = detailsGroup;
    this.actionsGroup = actionsGroup;
    this.startIcon = startIcon;
    this.badge = badge;
    this.avatar = avatar;
    this.actionIcon = actionIcon;
    this.arrow = arrow;
    this.endIcon = endIcon;
    this.container = container;
    this.closeButton = closeButton;
    this.label = label;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // There is no single-argument overload, so callers always pass a parent; it may be null only
    // when attachToParent is false, since addView below is called on it.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Field names do not match resource ids here: row comes from the card id, container from the
      // row id, startIcon from icon, actionIcon from action, arrow from detail_arrow, and title
      // and subtitle from order_title and order_subtitle.
      id = R.id.card;
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.footer_group;
      // The generic lookup result is cast to the declared type at assignment, so a view of a
      // different class under this id fails with a cast error instead of the missing-view error.
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.details_group;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.actions_group;
      Group actionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionsGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.action;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.detail_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.order_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every child has been found, so a root of another
      // type fails here with a cast error rather than the missing-view error.
      return new OrderDetailBinding((FrameLayout) rootView, row, footerGroup, detailsGroup,
          actionsGroup, startIcon, badge, avatar, actionIcon, arrow, endIcon, container,
          closeButton, label, nameText, dateText, statusText, title, subtitle);
    }
    // Example: if card, close_button and icon are found but row is absent, the break at that
    // lookup leaves id set to the row id, and the message carries its full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
