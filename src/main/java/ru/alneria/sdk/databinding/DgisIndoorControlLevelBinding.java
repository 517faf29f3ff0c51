/*
 * Binds dgis_indoor_control_level, a FrameLayout holding a mark image and a text view. inflate
 * builds the tree, and bind looks up the mark and then the text by id, throwing with the missing
 * view's resource name if either is absent.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisIndoorControlLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dgisIndoorControlLevelMark;

  @NonNull
  public final TextView dgisIndoorControlLevelTextView;

  private DgisIndoorControlLevelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dgisIndoorControlLevelMark,
      @NonNull TextView dgisIndoorControlLevelTextView) {
    this.rootView = rootView;
    this.dgisIndoorControlLevelMark = dgisIndoorControlLevelMark;
    this.dgisIndoorControlLevelTextView = dgisIndoorControlLevelTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisIndoorControlLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisIndoorControlLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout root rather than parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dgis_indoor_control_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisIndoorControlLevelBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block. Because the mark is checked first, a layout lacking
    // both views reports only the mark.
    missingId: {
      id = R.id.dgisIndoorControlLevelMark;
      ImageView dgisIndoorControlLevelMark = ViewBindings.findChildViewById(rootView, id);
      if (dgisIndoorControlLevelMark == null) {
        break missingId;
      }

      id = R.id.dgisIndoorControlLevelTextView;
      TextView dgisIndoorControlLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dgisIndoorControlLevelTextView == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new DgisIndoorControlLevelBinding((FrameLayout) rootView, dgisIndoorControlLevelMark,
          dgisIndoorControlLevelTextView);
    }
    // getResourceName expands the failing id into its full name for the message. For example, it
    // reports R.id.dgisIndoorControlLevelTextView when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
