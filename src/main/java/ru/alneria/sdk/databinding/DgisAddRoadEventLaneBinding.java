/*
 * Binds the dgis_add_road_event_lane layout, whose root is a single ImageView with no named
 * children, so the binding exposes only getRoot. The add-road-event card reuses it for each of its
 * three lane views.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.alneria.sdk.R;

public final class DgisAddRoadEventLaneBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private DgisAddRoadEventLaneBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisAddRoadEventLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisAddRoadEventLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ImageView itself instead of parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dgis_add_road_event_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisAddRoadEventLaneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if given a view that is not an ImageView, including a lane view
    // found inside the card.
    return new DgisAddRoadEventLaneBinding((ImageView) rootView);
  }
}
