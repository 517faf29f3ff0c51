/*
 * Binds the road-event card layout, whose root is a ConstraintLayout, to ten typed child
 * references held in final fields. inflate builds the card layout without attaching it, adds it to
 * the parent if asked, then calls bind. bind resolves each child id in a fixed order and builds
 * the binding only when all ten are found, so callers never see a partly filled binding. The
 * fields hold views, not data: callers set texts, images and visibility through them after
 * binding, and the binding keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisRoadEventCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout is a ViewGroup, so code can add or remove child views in it as well as read it.
   */
  @NonNull
  public final LinearLayout dgisRoadEventCardActions;

  @NonNull
  public final TextView dgisRoadEventCardDescription;

  @NonNull
  public final TextView dgisRoadEventCardLanes;

  @NonNull
  public final TextView dgisRoadEventCardName;

  /**
   * Declared as a plain View, so only View methods are available without a cast; any view class in
   * the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View dgisRoadEventCardPhotoBackground;

  @NonNull
  public final TextView dgisRoadEventCardSchedule;

  /**
   * Like the actions container, this is bound as a LinearLayout, so the layout must use that class
   * or a subclass for this id.
   */
  @NonNull
  public final LinearLayout dgisRoadEventCardTexts;

  @NonNull
  public final TextView dgisRoadEventCardTimestampAndUser;

  @NonNull
  public final ImageView dgisRoadEventPhoto;

  @NonNull
  public final ImageView dgisRoadEventPhotoIcon;

  /**
   * Private and only reached from bind, which passes non-null values, so each field here is
   * non-null for the life of the binding.
   */
  private DgisRoadEventCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dgisRoadEventCardActions,
      @NonNull TextView dgisRoadEventCardDescription, @NonNull TextView dgisRoadEventCardLanes,
      @NonNull TextView dgisRoadEventCardName, @NonNull View dgisRoadEventCardPhotoBackground,
      @NonNull TextView dgisRoadEventCardSchedule, @NonNull LinearLayout dgisRoadEventCardTexts,
      @NonNull TextView dgisRoadEventCardTimestampAndUser, @NonNull ImageView dgisRoadEventPhoto,
      @NonNull ImageView dgisRoadEventPhotoIcon) {
    this.rootView = rootView;
    this.dgisRoadEventCardActions = dgisRoadEventCardActions;
    this.dgisRoadEventCardDescription = dgisRoadEventCardDescription;
    this.dgisRoadEventCardLanes = dgisRoadEventCardLanes;
    this.dgisRoadEventCardName = dgisRoadEventCardName;
    this.dgisRoadEventCardPhotoBackground = dgisRoadEventCardPhotoBackground;
    this.dgisRoadEventCardSchedule = dgisRoadEventCardSchedule;
    this.dgisRoadEventCardTexts = dgisRoadEventCardTexts;
    this.dgisRoadEventCardTimestampAndUser = dgisRoadEventCardTimestampAndUser;
    this.dgisRoadEventPhoto = dgisRoadEventPhoto;
    this.dgisRoadEventPhotoIcon = dgisRoadEventPhotoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisRoadEventCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisRoadEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by addView below, so the parent
    // only lends layout params during inflation, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_road_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisRoadEventCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order of the assignments below, so the error names the first absent id;
    // for example, if both lanes and schedule are missing, lanes is reported because it is checked
    // third and schedule sixth.
    missingId: {
      id = R.id.dgisRoadEventCardActions;
      LinearLayout dgisRoadEventCardActions = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardActions == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardDescription;
      TextView dgisRoadEventCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardDescription == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardLanes;
      TextView dgisRoadEventCardLanes = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardLanes == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardName;
      TextView dgisRoadEventCardName = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardName == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardPhotoBackground;
      // The target type is View, so this lookup fails only when no descendant has the id, never
      // because of the view's class.
      View dgisRoadEventCardPhotoBackground = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardPhotoBackground == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardSchedule;
      TextView dgisRoadEventCardSchedule = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardSchedule == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardTexts;
      LinearLayout dgisRoadEventCardTexts = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardTexts == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventCardTimestampAndUser;
      TextView dgisRoadEventCardTimestampAndUser = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventCardTimestampAndUser == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventPhoto;
      ImageView dgisRoadEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventPhoto == null) {
        break missingId;
      }

      id = R.id.dgisRoadEventPhotoIcon;
      ImageView dgisRoadEventPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (dgisRoadEventPhotoIcon == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root class throws a ClassCastException
      // here, after all ten lookups have already succeeded.
      return new DgisRoadEventCardBinding((ConstraintLayout) rootView, dgisRoadEventCardActions,
          dgisRoadEventCardDescription, dgisRoadEventCardLanes, dgisRoadEventCardName,
          dgisRoadEventCardPhotoBackground, dgisRoadEventCardSchedule, dgisRoadEventCardTexts,
          dgisRoadEventCardTimestampAndUser, dgisRoadEventPhoto, dgisRoadEventPhotoIcon);
    }
    // getResourceName returns the full resource name of the id that broke out of the block, so the
    // message shows which card child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
