/*
 * Binds the rub layout, rooted at a FrameLayout that doubles as the container field, to a label
 * and a custom RubTextView. inflate creates the view from LayoutIds.rub and passes its root to
 * bind. bind looks up the label before the RubTextView and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;
import dalrodex.today.ui.RubTextView;

public final class RubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  /**
   * Looked up under ResourceIds.primaryText, the same id constant ButtonsBinding2 uses for its
   * title, so this field name does not match its id.
   */
  @NonNull
  public final RubTextView rubText;

  private RubBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView label, @NonNull RubTextView rubText) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.rubText = rubText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root that bind casts; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.rub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when both children exist.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      RubTextView rubText = ViewBindings.findChildViewById(rootView, id);
      if (rubText == null) {
        break missingId;
      }

      return new RubBinding((FrameLayout) rootView, container, label, rubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
