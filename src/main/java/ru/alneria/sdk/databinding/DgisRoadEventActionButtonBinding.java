/*
 * Inflates or wraps the road-event action button layout and gives typed references to its three
 * children: a count text, an icon and a name text. Both inflate overloads end in bind, which finds
 * each child by id once and stores it in a final field, so later code reads the fields instead of
 * searching the view tree again. bind needs a LinearLayout root that holds all three ids, or it
 * throws before any binding exists.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisRoadEventActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dgisRoadEventActionCount;

  @NonNull
  public final ImageView dgisRoadEventActionIcon;

  @NonNull
  public final TextView dgisRoadEventActionName;

  /**
   * Only bind calls this constructor, so every instance has passed all three null checks.
   */
  private DgisRoadEventActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dgisRoadEventActionCount, @NonNull ImageView dgisRoadEventActionIcon,
      @NonNull TextView dgisRoadEventActionName) {
    this.rootView = rootView;
    this.dgisRoadEventActionCount = dgisRoadEventActionCount;
    this.dgisRoadEventActionIcon = dgisRoadEventActionIcon;
    this.dgisRoadEventActionName = dgisRoadEventActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DgisRoadEventActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisRoadEventActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, and attaching is done by addView below, so the parent only supplies
    // layout params during inflation; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_road_event_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisRoadEventActionButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Children are checked in the order count, icon, name, so the error names the first one
    // missing; if both icon and name are absent, only the icon id is reported.
    missingId: {
      id = R.id.dgisRoadEventActionCount;
      TextView dgisRoadEventActionCount = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventActionCount == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventActionIcon;
      ImageView dgisRoadEventActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventActionIcon == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventActionName;
      TextView dgisRoadEventActionName = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventActionName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DgisRoadEventActionButtonBinding((LinearLayout) rootView, dgisRoadEventActionCount,
          dgisRoadEventActionIcon, dgisRoadEventActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
