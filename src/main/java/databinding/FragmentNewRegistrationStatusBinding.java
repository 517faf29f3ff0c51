/*
 * Binds the registration status layout: an included header, bound as its own CardItemBinding, plus
 * four views looked up by id. bind runs the lookups inside a labelled block, and each miss breaks
 * out of it. The code after the block then throws NullPointerException for the id recorded last.
 * Reaching the return inside the block means all five were found.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binds the registration status screen (layout fragment_new_registration_status): the header, the
 * status icon, title and message, and the action button.
 */
public final class FragmentNewRegistrationStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; it wraps the included header layout's own children.
   */
  @NonNull
  public final CardItemBinding headerInclude;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private FragmentNewRegistrationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemBinding headerInclude, @NonNull ImageView iconImage,
      @NonNull TextView footerText, @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRegistrationStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerInclude;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binds the header's children right away. A view missing inside the include therefore fails
      // in CardItemBinding.bind before the remaining ids are checked.
      CardItemBinding headerInclude = CardItemBinding.bind(headerView);

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNewRegistrationStatusBinding((LinearLayout) rootView, headerInclude,
          iconImage, footerText, labelText, valueText);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
