/*
 * Binds the debt screen layout. inflate inflates it and passes the root to bind. bind finds six
 * children by id, wraps the two panel children in their own item bindings, and keeps all of them
 * in final fields. A missing child ends the binding with an exception naming that child's resource
 * id.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import app.binding.IconTextRowBinding;
import dalrodex.today.R;

/**
 * Binding of the debt screen (layout activity_debt): the title panel, the debt, the payment
 * method row, the pay button, the progress and the payment result pane.
 */
public final class ActivityDebtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardItemBinding footerPanel;

  @NonNull
  public final IconTextRowBinding headerPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ComposeView composeView;

  private ActivityDebtBinding(@NonNull ConstraintLayout root, @NonNull CardItemBinding footerPanel,
      @NonNull IconTextRowBinding headerPanel, @NonNull TextView statusText,
      @NonNull Button actionButton, @NonNull ProgressBar loadingBar,
      @NonNull ComposeView composeView) {
    this.root = root;
    this.footerPanel = footerPanel;
    this.headerPanel = headerPanel;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.loadingBar = loadingBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately and only when asked
    // for.
    View root = inflater.inflate(R.layout.activity_debt, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent; a call with null and true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebtBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. That way the code after the block can name whichever
    // lookup failed.
    int id;
    // Each break leaves the labeled block and skips the return, so the only way out of the block
    // without an exception is a successful bind. Example: if debtStatusText is absent, id is
    // R.id.debtStatusText at the break, and the message names that id.
    missingId: {
      id = R.id.debtFooterPanel;
      // Found as a plain View because it becomes the root of the nested CardItemBinding below, not
      // a field of its own type.
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      id = R.id.debtHeaderPanel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      id = R.id.debtStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.debtPayButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.debtLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.debtComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // The footer panel gets a CardItemBinding and the header panel an IconTextRowBinding; the
      // casts assume the layout declares these types at these ids.
      return new ActivityDebtBinding((ConstraintLayout) rootView, CardItemBinding.bind(footerPanel),
          IconTextRowBinding.bind(headerPanel), statusText, actionButton, loadingBar, composeView);
    }
    // Reached only through a break. It turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
