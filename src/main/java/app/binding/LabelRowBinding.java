/*
 * Wraps the label_row layout, where the root LinearLayout doubles as the content container. bind
 * stores the same root object as both rootView and contentLayout, and searches by id only for
 * labelView; inflate produces the root and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class LabelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelView;

  private LabelRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it needs no id. A root that is not a
      // LinearLayout fails here with ClassCastException before the label search.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new LabelRowBinding((LinearLayout) rootView, contentLayout, labelView);
    }
    // labelView is the only lookup that can break out of the block, so id always holds
    // R.id.labelView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
