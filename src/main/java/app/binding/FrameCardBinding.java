/*
 * Binds the frame-card layout, a FrameLayout root holding a plain text view and a RubTextView, and
 * exposes both as typed fields once bind confirms they exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.RubTextView;

public final class FrameCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RubTextView countText;

  @NonNull
  public final TextView text;

  private FrameCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull RubTextView countText, @NonNull TextView text) {
    this.rootView = rootView;
    this.frame = frame;
    this.countText = countText;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists; the addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The frame field is the root itself, cast before any lookup, so getRoot() and frame return
      // the same object and a non-FrameLayout root fails here first.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_text;
      // countText is found under the title_text id.
      RubTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new FrameCardBinding((FrameLayout) rootView, frame, countText, text);
    }
    // id is reassigned before each lookup, so here it holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
