/*
 * Binds dgis_my_location_control, a single ImageButton that is both the root and the
 * dgisMyLocation field, so bind does no child lookups and only checks and casts the view.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.alneria.sdk.R;

public final class DgisMyLocationControlBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton dgisMyLocation;

  private DgisMyLocationControlBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton dgisMyLocation) {
    this.rootView = rootView;
    this.dgisMyLocation = dgisMyLocation;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisMyLocationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisMyLocationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the button, not parent. The button is added afterwards
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_my_location_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisMyLocationControlBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view class throws ClassCastException.
    ImageButton dgisMyLocation = (ImageButton) rootView;

    return new DgisMyLocationControlBinding((ImageButton) rootView, dgisMyLocation);
  }
}
