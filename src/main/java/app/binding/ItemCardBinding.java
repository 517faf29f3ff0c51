/*
 * Binds the item card layout, whose root is a RelativeLayout: inflate creates R.layout.item_card
 * and hands the root to bind, which finds the icon frame, icon and title by id. contentLayout is
 * not looked up but is the root itself, so contentLayout and getRoot() return the same object and
 * any change to one shows on the other. Instances come only from bind, which throws with the
 * missing id's name if a lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private ItemCardBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout iconFrame,
      @NonNull ImageView iconView,
      @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText
  ) {
    this.rootLayout = rootLayout;
    this.iconFrame = iconFrame;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied until the card is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // The frame is found under id panelFrame, so field name and id differ; WebPageBinding looks
      // up the same id.
      id = R.id.panelFrame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root layout itself serves as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;
      id = R.id.itemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root was already cast once above, so a root that is not a RelativeLayout fails there
      // with ClassCastException, before the title lookup runs.
      return new ItemCardBinding((RelativeLayout) rootView, iconFrame, iconView, contentLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
