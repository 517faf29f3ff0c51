/*
 * Wraps the dgis_add_road_event_button layout. Its root is itself a TextView, so bind needs no
 * child lookup and both references point at one view.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.alneria.sdk.R;

public final class DgisAddRoadEventButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dgisAddRoadEventButton;

  private DgisAddRoadEventButtonBinding(@NonNull TextView rootView,
      @NonNull TextView dgisAddRoadEventButton) {
    this.rootView = rootView;
    this.dgisAddRoadEventButton = dgisAddRoadEventButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisAddRoadEventButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisAddRoadEventButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is what bind
    // needs. The root is attached afterwards only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dgis_add_road_event_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisAddRoadEventButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView dgisAddRoadEventButton = (TextView) rootView;

    return new DgisAddRoadEventButtonBinding((TextView) rootView, dgisAddRoadEventButton);
  }
}
