/*
 * Binds dgis_indoor_control, a ConstraintLayout containing a scroll view, a levels container and
 * top and bottom fade views. The root is exposed twice, as getRoot and as dgisIndoorControl. bind
 * finds the four children by id and stops at the first one missing.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisIndoorControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout dgisIndoorControl;

  @NonNull
  public final View dgisIndoorControlBottomFade;

  @NonNull
  public final LinearLayout dgisIndoorControlLevelsContainer;

  @NonNull
  public final ScrollView dgisIndoorControlScrollView;

  @NonNull
  public final View dgisIndoorControlTopFade;

  private DgisIndoorControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dgisIndoorControl,
      @NonNull View dgisIndoorControlBottomFade,
      @NonNull LinearLayout dgisIndoorControlLevelsContainer,
      @NonNull ScrollView dgisIndoorControlScrollView, @NonNull View dgisIndoorControlTopFade) {
    this.rootView = rootView;
    this.dgisIndoorControl = dgisIndoorControl;
    this.dgisIndoorControlBottomFade = dgisIndoorControlBottomFade;
    this.dgisIndoorControlLevelsContainer = dgisIndoorControlLevelsContainer;
    this.dgisIndoorControlScrollView = dgisIndoorControlScrollView;
    this.dgisIndoorControlTopFade = dgisIndoorControlTopFade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisIndoorControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisIndoorControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root instead of parent. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dgis_indoor_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisIndoorControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child id is checked. This field needs no null check because
      // it is the view passed in.
      ConstraintLayout dgisIndoorControl = (ConstraintLayout) rootView;

      id = R.id.dgisIndoorControlBottomFade;
      // Children are searched below the root, not the root itself. Each lookup casts unchecked to
      // the declared type, so a view with the same id but another class throws ClassCastException.
      View dgisIndoorControlBottomFade = ViewBindings.findChildViewById(rootView, id);
      if (dgisIndoorControlBottomFade == null) {
        break missingId;
      }

      id = R.id.dgisIndoorControlLevelsContainer;
      LinearLayout dgisIndoorControlLevelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dgisIndoorControlLevelsContainer == null) {
        break missingId;
      }

      id = R.id.dgisIndoorControlScrollView;
      ScrollView dgisIndoorControlScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dgisIndoorControlScrollView == null) {
        break missingId;
      }

      id = R.id.dgisIndoorControlTopFade;
      View dgisIndoorControlTopFade = ViewBindings.findChildViewById(rootView, id);
      if (dgisIndoorControlTopFade == null) {
        break missingId;
      }

      return new DgisIndoorControlBinding((ConstraintLayout) rootView, dgisIndoorControl,
          dgisIndoorControlBottomFade, dgisIndoorControlLevelsContainer,
          dgisIndoorControlScrollView, dgisIndoorControlTopFade);
    }
    // id still holds the id of the failed lookup. For example, it is
    // R.id.dgisIndoorControlScrollView when the bottom fade and levels container were found but
    // the scroll view was not. getResourceName expands it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
