/*
 * Binds the additional documents list layout: four required children under a FrameLayout root.
 * bind checks the ids in a fixed order inside a labelled block. Before each lookup, id is set to
 * the id about to be searched. Breaking out therefore leaves id on the missing view, and the code
 * after the block throws with its name. The header view is wrapped as a CardItemBinding only once
 * all four views are found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the additional documents list (layout fragment_additional_doc_list): the header row, the
 * rows' column, the continue button and the loader.
 */
public final class FragmentAdditionalDocListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardItemBinding headerInclude;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View container;

  private FragmentAdditionalDocListBinding(@NonNull FrameLayout rootView,
      @NonNull CardItemBinding headerInclude, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull View container) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalDocListBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that the throw after the block can name whichever lookup
    // failed.
    int id;
    missingId: {
      id = R.id.headerInclude;
      // The header's root is kept as a plain View here. Its CardItemBinding is made only in the
      // return statement, after every lookup has passed.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // CardItemBinding.bind runs after all four ids resolved. Any failure inside the header
      // include therefore comes after this method's own checks have passed.
      return new FragmentAdditionalDocListBinding((FrameLayout) rootView,
          CardItemBinding.bind(headerView), contentLayout, subtitleText, container);
    }
    // Only reached through a break. getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
