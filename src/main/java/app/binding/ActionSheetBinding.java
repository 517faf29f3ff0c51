/*
 * Wraps an inflated action-sheet layout and gives typed access to its two buttons, title, list,
 * group and an included card section. Callers either call inflate, which builds the view tree and
 * then runs bind, or call bind on a tree they already have. bind looks up each required child in a
 * fixed order and throws for the first one it cannot find, so a returned instance has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final CardItemBinding headerSection;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  private ActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull CardItemBinding headerSection, @NonNull RecyclerView list,
      @NonNull TextView titleText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.group = group;
    this.headerSection = headerSection;
    this.list = list;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below does the attaching instead,
    // so parent must be non-null when attachToParent is true, while a null parent with false is
    // allowed.
    View root = inflater.inflate(LayoutIds.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The found section view is handed to CardItemBinding.bind, and the resulting binding, not
      // the raw view, is stored.
      CardItemBinding binding_headerSection = CardItemBinding.bind(headerSection);

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.heading;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type fails here with a cast error rather than the missing-view error.
      return new ActionSheetBinding((ConstraintLayout) rootView, group, binding_headerSection, list,
          titleText, primaryButton, secondaryButton);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; for
    // example, if primary_button is present but secondary_button is not, the message names
    // secondary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
