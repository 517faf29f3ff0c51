/*
 * Wraps an inflated card-item view tree as typed, non-null references, so callers reach its
 * divider, two icons and label without repeated lookups. The only entry point is bind. It takes an
 * already inflated root, finds each child by id and hands them to the private constructor, or
 * throws if any child is absent. The form and web-view bindings call bind on one of their own
 * children to nest this structure inside theirs.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final TextView label;

  private CardItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull ImageView iconStart,
      @NonNull ImageView iconEnd, @NonNull TextView label) {
    this.root = root;
    this.divider = divider;
    this.container = container;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. Any break leaves it at the first missing view, and the
    // error message below names that view.
    int id;
    missingId: {
      id = R.id.cardItemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cardItemIconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.cardItemIconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.cardItemLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // root and container are the same object, so a caller gets the ConstraintLayout from either
      // getRoot or container.
      return new CardItemBinding((ConstraintLayout) rootView, divider, container, iconStart,
          iconEnd, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
