/*
 * Binds the left-to-right suggestion or search result row, a ConstraintLayout with title, address
 * and distance texts and an icon, to typed final fields. It uses the same four ids and field names
 * as the right-to-left binding and differs only in the layout resource it inflates, so code can
 * fill the same four fields whichever is chosen. inflate builds the row detached, optionally adds
 * it to the parent, then calls bind, which looks up the four children and throws with the first
 * missing id.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisSuggestOrSearchItemLtrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAddressView;

  @NonNull
  public final TextView itemDistanceView;

  @NonNull
  public final TextView itemTitleView;

  @NonNull
  public final ImageView searchIconImageView;

  /**
   * Private; bind is the only caller, so all four fields are non-null.
   */
  private DgisSuggestOrSearchItemLtrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAddressView, @NonNull TextView itemDistanceView,
      @NonNull TextView itemTitleView, @NonNull ImageView searchIconImageView) {
    this.rootView = rootView;
    this.itemAddressView = itemAddressView;
    this.itemDistanceView = itemDistanceView;
    this.itemTitleView = itemTitleView;
    this.searchIconImageView = searchIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisSuggestOrSearchItemLtrBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so no container supplies layout params; a list row usually goes through
    // the three-argument overload so the list's params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSuggestOrSearchItemLtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; addView below does it, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_suggest_or_search_item_ltr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSuggestOrSearchItemLtrBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run address, distance, title, icon; if distance and icon are both missing, the error
    // names distance because it is checked second.
    missingId: {
      id = R.id.itemAddressView;
      TextView itemAddressView = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressView == null) {
        break missingId;
      }

      id = R.id.itemDistanceView;
      TextView itemDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceView == null) {
        break missingId;
      }

      id = R.id.itemTitleView;
      TextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }

      id = R.id.searchIconImageView;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws a ClassCastException otherwise.
      return new DgisSuggestOrSearchItemLtrBinding((ConstraintLayout) rootView, itemAddressView,
          itemDistanceView, itemTitleView, searchIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
