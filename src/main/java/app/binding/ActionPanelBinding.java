/*
 * Gives typed access to the action panel's views: inflate creates the layout and hands its root to
 * bind, which finds each required child by id and passes them to the private constructor. bind
 * returns only after every lookup succeeds, so all public fields are non-null for the object's
 * lifetime. The header and footer are included layouts, so bind wraps each found view in its own
 * binding, IconTextRowBinding and CardItemBinding, instead of storing the raw view. A missing
 * child ends binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final IconTextRowBinding headerPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardItemBinding footerPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ComposeView composeView;

  private ActionPanelBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton,
      @NonNull ProgressBar loadingBar,
      @NonNull FrameLayout contentFrame,
      @NonNull IconTextRowBinding headerPanel,
      @NonNull TextView titleText,
      @NonNull CardItemBinding footerPanel,
      @NonNull TextView statusText,
      @NonNull ComposeView composeView
  ) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.loadingBar = loadingBar;
    this.contentFrame = contentFrame;
    this.headerPanel = headerPanel;
    this.titleText = titleText;
    this.footerPanel = footerPanel;
    this.statusText = statusText;
    this.composeView = composeView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params written on the XML root are not applied until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  public static @NonNull ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the panel root rather than the parent;
    // a non-null parent still supplies the layout params.
    View root = inflater.inflate(LayoutIds.actionPanel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is then called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ActionPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report which view
    // was missing.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Lookups run in this order and the first failure wins: if both the button and the compose
      // view were absent, the message names the actionButton id only.
      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.actionCompose;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.actionHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IconTextRowBinding headerPanel = IconTextRowBinding.bind(header);

      id = ResourceIds.actionTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.actionProgress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.actionFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      CardItemBinding footerPanel = CardItemBinding.bind(footer);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new ActionPanelBinding((ConstraintLayout) rootView, actionButton, loadingBar,
          contentFrame, headerPanel, titleText, footerPanel, statusText, composeView);
    }
    // Reached only through a break, with id left at the lookup that failed; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
