/*
 * Binds a summary screen rooted in a ConstraintLayout that includes a nested card plus three texts
 * and an image. There is no inflate, so callers pass an already inflated root to bind. bind first
 * finds the include's root and wraps it with CardItemBinding.bind, then looks up the remaining
 * four views by id in order. A failed lookup produces a NullPointerException naming the id.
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


@SuppressWarnings("all")
public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included card's root, not a view itself.
   */
  @NonNull
  public final CardItemBinding includeContainer;

  /**
   * textView2, textView3 and textView4 are bound to summaryText1, summaryText2 and summaryText3,
   * so each number is one higher than its id's.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView4;

  private SummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemBinding includeContainer, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ImageView imageView5, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.includeContainer = includeContainer;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView5 = imageView5;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeContainer;
      // Only the include's root is found here; the views inside it are handled by
      // CardItemBinding.bind.
      View _includeContainer = ViewBindings.findChildViewById(rootView, id);
      if (_includeContainer == null) {
        break missingId;
      }

      // This runs first, so anything CardItemBinding.bind throws comes before a missing-id error
      // for the summary views.
      CardItemBinding includeContainer = CardItemBinding.bind(_includeContainer);

      id = R.id.summaryText1;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.summaryText2;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.summaryImage;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.summaryText3;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SummaryBinding((ConstraintLayout) rootView, includeContainer, textView2, textView3, imageView5, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
