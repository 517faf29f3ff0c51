/*
 * Binds the dgis_add_road_event_marker layout, a lone ImageView that is both the root and the
 * dgisAddRoadEventMarker field, so bind only checks and casts the view it is given.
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

public final class DgisAddRoadEventMarkerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView dgisAddRoadEventMarker;

  private DgisAddRoadEventMarkerBinding(@NonNull ImageView rootView,
      @NonNull ImageView dgisAddRoadEventMarker) {
    this.rootView = rootView;
    this.dgisAddRoadEventMarker = dgisAddRoadEventMarker;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisAddRoadEventMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisAddRoadEventMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the marker itself rather than parent, which bind
    // then casts. Adding it to parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_add_road_event_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisAddRoadEventMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; otherwise both fields hold the
    // same ImageView.
    ImageView dgisAddRoadEventMarker = (ImageView) rootView;

    return new DgisAddRoadEventMarkerBinding((ImageView) rootView, dgisAddRoadEventMarker);
  }
}
