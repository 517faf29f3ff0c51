/*
 * Wraps the list_header layout: a LinearLayout root with two text views, two MaterialButtons and a
 * RecyclerView. Both inflate overloads funnel into bind, which searches in the order negative
 * button, positive button, list, label, text, and returns a binding only when all five are found.
 * Because the constructor is private, instances come only from bind, and callers reuse the
 * returned fields rather than calling findViewById again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final RecyclerView resultsList;

  private ListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull RecyclerView resultsList, @NonNull TextView labelView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.resultsList = resultsList;
    this.labelView = labelView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before testing it. A layout missing both resultsList and labelText
    // therefore reports resultsList, the earlier of the two.
    missingId: {
      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field
      // declaration order. labelView and labelText share a type, so swapping them here would
      // compile yet bind the wrong text views.
      return new ListHeaderBinding((LinearLayout) rootView, negativeButton, positiveButton,
          resultsList, labelView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
