/*
 * Binds the profile-card layout, a LinearLayout root holding two ConstraintLayouts, a row
 * LinearLayout, four images, two plain Views, a TextView and three RubTextViews. inflate creates
 * the tree and passes it to bind. bind resolves the children one after another and throws, naming
 * the first missing one, and builds the binding when all are present. The content field is the
 * root itself, so getRoot() and content refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.RubTextView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final View separator;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final RubTextView title;

  @NonNull
  public final RubTextView caption;

  @NonNull
  public final RubTextView subtitle;

  /**
   * Called only from bind, which passes the root both as rootView and as content.
   */
  private ProfileCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
      @NonNull LinearLayout content, @NonNull ConstraintLayout footer, @NonNull ImageView icon,
      @NonNull ImageView badge, @NonNull ImageView arrow, @NonNull ImageView thumbnail,
      @NonNull LinearLayout row, @NonNull View separator, @NonNull View divider,
      @NonNull TextView label, @NonNull RubTextView title, @NonNull RubTextView caption,
      @NonNull RubTextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.footer = footer;
    this.icon = icon;
    this.badge = badge;
    this.arrow = arrow;
    this.thumbnail = thumbnail;
    this.row = row;
    this.separator = separator;
    this.divider = divider;
    this.label = label;
    this.title = title;
    this.caption = caption;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists; the addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      RubTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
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

      // separator and divider are typed as plain View, so any view class under these ids is
      // accepted.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.caption;
      RubTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root is cast here, between lookups. If caption or any earlier child is missing, the
      // missing-view exception comes first; a non-LinearLayout root with those children present
      // fails with a cast error before thumbnail is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RubTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The constructor's argument order differs from the lookup order, so any change to either
      // must keep each variable matched to the right parameter.
      return new ProfileCardBinding((LinearLayout) rootView, container, content, footer, icon,
          badge, arrow, thumbnail, row, separator, divider, label, title, caption, subtitle);
    }
    // Example: if container, title and icon are found but row is absent, id holds the row id at
    // the break, so the message names row rather than any later view that may also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
