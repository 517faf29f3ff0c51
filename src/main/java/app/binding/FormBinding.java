/*
 * Collects the views of a form layout into one holder rooted at a LinearLayout, including a text
 * input and a nested card-item section. bind looks up each id in turn under the given root, stops
 * at the first one that is absent and reports it by name. Otherwise the private constructor stores
 * every reference. The toolbar section is bound as a CardItemBinding, so that section's own
 * children must be present too.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView titleView;

  /**
   * A nested binding, not a raw view. Its getRoot returns the ConstraintLayout found under
   * formToolbarSection.
   */
  @NonNull
  public final CardItemBinding toolbarSection;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView submit;

  private FormBinding(@NonNull LinearLayout root, @NonNull LinearLayout header,
      @NonNull TextView titleView, @NonNull CardItemBinding toolbarSection,
      @NonNull TextView subtitle, @NonNull LinearLayout actions, @NonNull TextView label,
      @NonNull EditText input, @NonNull TextView hint, @NonNull TextView submit) {
    this.root = root;
    this.header = header;
    this.titleView = titleView;
    this.toolbarSection = toolbarSection;
    this.subtitle = subtitle;
    this.actions = actions;
    this.label = label;
    this.input = input;
    this.hint = hint;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.formHeader;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.formTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.formToolbarSection;
      // Fetched as a plain View, because its type is checked only by the cast inside
      // CardItemBinding.bind.
      View toolbarSectionView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSectionView == null) {
        break missingId;
      }
      // If the section is present but lacks one of its own children, CardItemBinding.bind throws
      // its own exception naming that inner id. This method's error path is then never reached.
      CardItemBinding toolbarSection = CardItemBinding.bind(toolbarSectionView);

      id = R.id.formSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.formActions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.formLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.formInput;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.formHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.formSubmit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException even after every
      // lookup has succeeded.
      return new FormBinding((LinearLayout) rootView, header, titleView, toolbarSection, subtitle,
          actions, label, input, hint, submit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
