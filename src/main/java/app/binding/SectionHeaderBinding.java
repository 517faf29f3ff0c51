/*
 * Binds the section-header layout, a LinearLayout root containing an included media header and a
 * count text. bind resolves the header and wraps it with ItemMediaBinding.bind, then resolves the
 * count text. It throws with the resource name of whichever view is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemMediaBinding header;

  @NonNull
  public final TextView countText;

  private SectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMediaBinding header, @NonNull TextView countText) {
    this.rootView = rootView;
    this.header = header;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, returning an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.header_section;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header is stored as its ItemMediaBinding rather than as the raw view, and it
      // is bound before countText is checked.
      ItemMediaBinding binding_header = ItemMediaBinding.bind(header);

      id = ResourceIds.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new SectionHeaderBinding((LinearLayout) rootView, binding_header, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
