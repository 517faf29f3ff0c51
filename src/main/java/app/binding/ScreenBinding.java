/*
 * Holds typed references to the views of the screen layout, which is rooted in a ConstraintLayout,
 * including two nested bindings. Both inflate overloads lead into bind, which looks up each view
 * by an ID from ResourceIds in a fixed order and throws on the first one that is absent. For the
 * toolbar and content entries, the view it finds is passed to IconTextRowBinding.bind and
 * CardItemBinding.bind. The fields hold those binding objects rather than the raw views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout containerFrame;

  /**
   * This field is not a raw view but the binding built from the view with ID ResourceIds.toolbar.
   */
  @NonNull
  public final IconTextRowBinding toolbarBinding;

  @NonNull
  public final Group groupView;

  @NonNull
  public final CardItemBinding contentBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spacerStart;

  @NonNull
  public final Space spacerEnd;

  @NonNull
  public final TextView titleText;

  private ScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton actionButton,
      @NonNull ComposeView composeView, @NonNull FrameLayout containerFrame,
      @NonNull IconTextRowBinding toolbarBinding, @NonNull Group groupView,
      @NonNull CardItemBinding contentBinding, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Space spacerStart, @NonNull Space spacerEnd,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.composeView = composeView;
    this.containerFrame = containerFrame;
    this.toolbarBinding = toolbarBinding;
    this.groupView = groupView;
    this.contentBinding = contentBinding;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.spacerStart = spacerStart;
    this.spacerEnd = spacerEnd;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated without parent layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error at the end.
    int id;
    // A break at any check skips everything after it, including the nested bind calls further
    // down.
    missingId: {
      id = ResourceIds.screenActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.containerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      // This view is held only long enough to build its binding, and any exception from
      // IconTextRowBinding.bind propagates before the remaining lookups run.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      IconTextRowBinding binding_toolbarBinding = IconTextRowBinding.bind(toolbarBinding);

      id = ResourceIds.groupView;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = ResourceIds.content;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // This follows the same pattern as the toolbar: the found view is used only to build its
      // CardItemBinding.
      CardItemBinding binding_contentBinding = CardItemBinding.bind(contentBinding);

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.spacerStart;
      Space spacerStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      id = ResourceIds.spacerEnd;
      Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      // The titleText field is found under the secondaryText ID, so the layout must put that ID on
      // this TextView.
      id = ResourceIds.secondaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups succeeded; rootView must still be a
      // ConstraintLayout for the cast.
      return new ScreenBinding((ConstraintLayout) rootView, actionButton, composeView,
          containerFrame, binding_toolbarBinding, groupView, binding_contentBinding, progressBar,
          recyclerView, spacerStart, spacerEnd, titleText);
    }
    // id still names the lookup that failed, for example ResourceIds.progressBar if the
    // ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
