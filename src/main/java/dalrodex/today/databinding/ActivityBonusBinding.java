/*
 * Wraps the bonus purchase layout's root and named children in final fields, so a screen reaches
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds seven child views by id, stops at the first one that is missing, and builds the
 * nested bindings for the title panel and the payment method row.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.binding.CardItemBinding;
import app.binding.IconTextRowBinding;
import dalrodex.today.R;

/**
 * Binding of the bonus purchase screen (layout activity_bonus): the title panel, the bonus packs,
 * the payment method row, the buy button, the progress and the payment result pane.
 */
public final class ActivityBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardItemBinding toolbarBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IconTextRowBinding cardContainer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView composeView;

  private ActivityBonusBinding(@NonNull ConstraintLayout root, @NonNull CardItemBinding toolbarBinding,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull IconTextRowBinding cardContainer, @NonNull MaterialButton actionButton,
      @NonNull ProgressBar progressBar, @NonNull ComposeView composeView) {
    this.root = root;
    this.toolbarBinding = toolbarBinding;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.cardContainer = cardContainer;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use the parent's layout params for
    // the root; the attach itself happens below, only if asked for.
    View root = inflater.inflate(R.layout.activity_bonus, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload passes null with
      // false and so never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusBinding bind(@NonNull View rootView) {
    // This order is what the constructor call below relies on: index 0 becomes the title panel
    // binding, index 4 the buy button cast to MaterialButton, index 6 the Compose pane. Reordering
    // the array without the call mis-casts views.
    int[] ids = {R.id.bonusToolbar, R.id.bonusContent, R.id.bonusList, R.id.bonusCard,
        R.id.bonusBuyButton, R.id.bonusLoadingBar, R.id.bonusComposeView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The resource name is used so the message names the absent child, for example the buy
        // button's id. Ids after it are never checked.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast assumes the layout declares that type at that id; a mismatch throws
    // ClassCastException here.
    return new ActivityBonusBinding((ConstraintLayout) rootView, CardItemBinding.bind(views[0]),
        (LinearLayout) views[1], (RecyclerView) views[2], IconTextRowBinding.bind(views[3]),
        (MaterialButton) views[4], (ProgressBar) views[5], (ComposeView) views[6]);
  }
}
