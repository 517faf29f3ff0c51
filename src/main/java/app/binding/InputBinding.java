/*
 * Binds the input screen layout, rooted at a ConstraintLayout, to a button, a text field, a
 * progress bar, an error text and a nested CardItemBinding for an included header. inflate creates
 * the views from LayoutIds.input and calls bind on the returned root. bind resolves each id in
 * field order inside a labeled block. The first absent id ends the block and is reported through a
 * NullPointerException; on success it yields one immutable set of references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class InputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText inputField;

  /**
   * Holds a nested binding rather than a view; its root is the child found under
   * ResourceIds.headerPanel.
   */
  @NonNull
  public final CardItemBinding headerPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorText;

  private InputBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull EditText inputField, @NonNull CardItemBinding headerPanel,
      @NonNull ProgressBar progressBar, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.headerPanel = headerPanel;
    this.progressBar = progressBar;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; attaching
    // happens separately below and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.headerPanel;
      // Typed as a plain View because it is bound again through CardItemBinding, and any exception
      // from that call propagates before progressBar and errorText are looked up.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      CardItemBinding binding_headerPanel = CardItemBinding.bind(headerPanel);

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has passed.
      return new InputBinding((ConstraintLayout) rootView, submitButton, inputField,
          binding_headerPanel, progressBar, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
