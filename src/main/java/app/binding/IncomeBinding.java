/*
 * Binds the income layout, a FrameLayout root that holds an IncomeImageView and a TextView.
 * inflate inflates it and delegates to bind. bind finds the two children by id and reuses the root
 * itself as frameLayout. A missing child raises a NullPointerException carrying that child's
 * resource name.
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
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.IncomeImageView;

@SuppressWarnings("all")
public final class IncomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncomeImageView incomeImageView;

  /**
   * The root, held again under this name.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  private IncomeBinding(@NonNull FrameLayout rootView,
      @NonNull IncomeImageView incomeImageView, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.incomeImageView = incomeImageView;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept separate so that bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incomeImage;
      // The result type is taken from the variable. A view with this id but another type therefore
      // fails with ClassCastException instead of the missing-id path.
      IncomeImageView incomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (incomeImageView == null) {
        break missingId;
      }

      // No lookup is needed here. id still holds incomeImage, which does no harm because no break
      // comes before id is reassigned.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.incomeText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new IncomeBinding((FrameLayout) rootView, incomeImageView, frameLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
