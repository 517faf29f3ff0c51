/*
 * Binds the dgis_add_road_event_card layout, a LinearLayout holding a description field, three
 * lane views, type and lane labels, their containers and a spacer. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id and fails fast on the first
 * missing one. Each of the three lane children is wrapped in its own DgisAddRoadEventLaneBinding,
 * so the card binding nests three lane bindings that share its view tree.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisAddRoadEventCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dgisAddRoadEventCardDescription;

  /**
   * One of three nested lane bindings. Its getRoot is the ImageView found here under
   * dgisAddRoadEventCardEventLane0, and the same holds for lanes 1 and 2 with their own ids.
   */
  @NonNull
  public final DgisAddRoadEventLaneBinding dgisAddRoadEventCardEventLane0;

  @NonNull
  public final DgisAddRoadEventLaneBinding dgisAddRoadEventCardEventLane1;

  @NonNull
  public final DgisAddRoadEventLaneBinding dgisAddRoadEventCardEventLane2;

  @NonNull
  public final TextView dgisAddRoadEventCardEventTypeText;

  @NonNull
  public final LinearLayout dgisAddRoadEventCardEventTypesContainer;

  @NonNull
  public final TextView dgisAddRoadEventCardLaneText;

  @NonNull
  public final LinearLayout dgisAddRoadEventCardLanesContainer;

  @NonNull
  public final View dgisAddRoadEventCardSpacer;

  private DgisAddRoadEventCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dgisAddRoadEventCardDescription,
      @NonNull DgisAddRoadEventLaneBinding dgisAddRoadEventCardEventLane0,
      @NonNull DgisAddRoadEventLaneBinding dgisAddRoadEventCardEventLane1,
      @NonNull DgisAddRoadEventLaneBinding dgisAddRoadEventCardEventLane2,
      @NonNull TextView dgisAddRoadEventCardEventTypeText,
      @NonNull LinearLayout dgisAddRoadEventCardEventTypesContainer,
      @NonNull TextView dgisAddRoadEventCardLaneText,
      @NonNull LinearLayout dgisAddRoadEventCardLanesContainer,
      @NonNull View dgisAddRoadEventCardSpacer) {
    this.rootView = rootView;
    this.dgisAddRoadEventCardDescription = dgisAddRoadEventCardDescription;
    this.dgisAddRoadEventCardEventLane0 = dgisAddRoadEventCardEventLane0;
    this.dgisAddRoadEventCardEventLane1 = dgisAddRoadEventCardEventLane1;
    this.dgisAddRoadEventCardEventLane2 = dgisAddRoadEventCardEventLane2;
    this.dgisAddRoadEventCardEventTypeText = dgisAddRoadEventCardEventTypeText;
    this.dgisAddRoadEventCardEventTypesContainer = dgisAddRoadEventCardEventTypesContainer;
    this.dgisAddRoadEventCardLaneText = dgisAddRoadEventCardLaneText;
    this.dgisAddRoadEventCardLanesContainer = dgisAddRoadEventCardLanesContainer;
    this.dgisAddRoadEventCardSpacer = dgisAddRoadEventCardSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisAddRoadEventCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisAddRoadEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card's own LinearLayout root, not parent. Attaching
    // happens next only if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dgis_add_road_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisAddRoadEventCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names exactly the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside means all nine required children were found.
    missingId: {
      id = R.id.dgisAddRoadEventCardDescription;
      // findChildViewById searches the descendants of rootView, not rootView itself, and casts to
      // the target type unchecked. A view with this id but another class therefore fails with
      // ClassCastException.
      EditText dgisAddRoadEventCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardDescription == null) {
        break missingId;
      }

      id = R.id.dgisAddRoadEventCardEventLane0;
      View dgisAddRoadEventCardEventLane0 = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardEventLane0 == null) {
        break missingId;
      }
      // Each lane is wrapped as soon as it is found. A lane view that is not an ImageView throws
      // ClassCastException from DgisAddRoadEventLaneBinding.bind before later ids are checked.
      DgisAddRoadEventLaneBinding binding_dgisAddRoadEventCardEventLane0 = DgisAddRoadEventLaneBinding.bind(dgisAddRoadEventCardEventLane0);

      id = R.id.dgisAddRoadEventCardEventLane1;
      View dgisAddRoadEventCardEventLane1 = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardEventLane1 == null) {
        break missingId;
      }
      DgisAddRoadEventLaneBinding binding_dgisAddRoadEventCardEventLane1 = DgisAddRoadEventLaneBinding.bind(dgisAddRoadEventCardEventLane1);

      id = R.id.dgisAddRoadEventCardEventLane2;
      View dgisAddRoadEventCardEventLane2 = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardEventLane2 == null) {
        break missingId;
      }
      DgisAddRoadEventLaneBinding binding_dgisAddRoadEventCardEventLane2 = DgisAddRoadEventLaneBinding.bind(dgisAddRoadEventCardEventLane2);

      id = R.id.dgisAddRoadEventCardEventTypeText;
      TextView dgisAddRoadEventCardEventTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardEventTypeText == null) {
        break missingId;
      }

      id = R.id.dgisAddRoadEventCardEventTypesContainer;
      LinearLayout dgisAddRoadEventCardEventTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardEventTypesContainer == null) {
        break missingId;
      }

      id = R.id.dgisAddRoadEventCardLaneText;
      TextView dgisAddRoadEventCardLaneText = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardLaneText == null) {
        break missingId;
      }

      id = R.id.dgisAddRoadEventCardLanesContainer;
      LinearLayout dgisAddRoadEventCardLanesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardLanesContainer == null) {
        break missingId;
      }

      id = R.id.dgisAddRoadEventCardSpacer;
      View dgisAddRoadEventCardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (dgisAddRoadEventCardSpacer == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new DgisAddRoadEventCardBinding((LinearLayout) rootView,
          dgisAddRoadEventCardDescription, binding_dgisAddRoadEventCardEventLane0,
          binding_dgisAddRoadEventCardEventLane1, binding_dgisAddRoadEventCardEventLane2,
          dgisAddRoadEventCardEventTypeText, dgisAddRoadEventCardEventTypesContainer,
          dgisAddRoadEventCardLaneText, dgisAddRoadEventCardLanesContainer,
          dgisAddRoadEventCardSpacer);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // message. For example, if the description and lanes 0 to 2 are found but the event type text
    // is not, id still equals R.id.dgisAddRoadEventCardEventTypeText, and that resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
