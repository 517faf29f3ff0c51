/*
 * Binds an existing view whose root is a LinearLayout. It holds a badge image, header and bottom
 * RelativeLayout sections, and the four TextViews lat1, lat2, lng1 and lng2. There is no inflate;
 * callers pass an existing root to bind. bind requires all seven children and throws a
 * NullPointerException naming the first one absent in its fixed lookup order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class RelativeStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout bottomSection;

  @NonNull
  public final RelativeLayout headerSection;

  /**
   * The four TextView fields share a type, so the constructor arguments lat1, lat2, lng1, lng2
   * must stay in parameter order. A swap would compile and attach a field to the wrong view.
   */
  @NonNull
  public final TextView lat1;

  @NonNull
  public final TextView lat2;

  @NonNull
  public final TextView lng1;

  @NonNull
  public final TextView lng2;

  private RelativeStatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull RelativeLayout bottomSection, @NonNull RelativeLayout headerSection,
      @NonNull TextView lat1, @NonNull TextView lat2, @NonNull TextView lng1, @NonNull TextView lng2) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.bottomSection = bottomSection;
    this.headerSection = headerSection;
    this.lat1 = lat1;
    this.lat2 = lat2;
    this.lng1 = lng1;
    this.lng2 = lng2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order sets the reported ID. For example, if both header_section and lng_2 are missing,
   * the exception names header_section, since it is looked up third and lng_2 seventh.
   */
  @NonNull
  public static RelativeStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      RelativeLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.header_section;
      RelativeLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.lat_1;
      TextView lat1 = ViewBindings.findChildViewById(rootView, id);
      if (lat1 == null) {
        break missingId;
      }

      id = R.id.lat_2;
      TextView lat2 = ViewBindings.findChildViewById(rootView, id);
      if (lat2 == null) {
        break missingId;
      }

      id = R.id.lng_1;
      TextView lng1 = ViewBindings.findChildViewById(rootView, id);
      if (lng1 == null) {
        break missingId;
      }

      id = R.id.lng_2;
      TextView lng2 = ViewBindings.findChildViewById(rootView, id);
      if (lng2 == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type throws ClassCastException, and only
      // after every lookup has already succeeded.
      return new RelativeStatsBinding((LinearLayout) rootView, badgeImage, bottomSection, headerSection,
          lat1, lat2, lng1, lng2);
    }
    // id still holds the ID whose lookup returned null, because each required lookup assigns it
    // just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
