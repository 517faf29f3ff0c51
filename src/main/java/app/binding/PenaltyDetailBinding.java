/*
 * Holds direct references to every view the penalty detail screen uses, rooted at a
 * ConstraintLayout. These are a confirm button, two nested bindings for included panels, dividers,
 * a constraint Group, two RecyclerViews, a scroll container, a custom PaymentView and a run of
 * text views. inflate creates the hierarchy from R.layout.penalty_detail and passes its root to
 * bind. bind walks the ids in the same order as the fields and stops at the first one with no
 * matching descendant, throwing with that id's resource name. When every id is found, it fills the
 * private constructor once, and the fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;
import dalrodex.today.ui.PaymentView;

public final class PenaltyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first id checked, so a layout missing several views reports R.id.confirmButton
   * whenever it is one of them.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * Nested binding for an included layout, bound from the child view found under
   * R.id.summaryPanel.
   */
  @NonNull
  public final LabelPairBinding summaryPanel;

  /**
   * topDivider, middleDivider and bottomDivider are typed as plain View, so any view class under
   * those ids binds without a cast failure.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * A ConstraintLayout Group is a child view like any other here, so it is found by
   * findChildViewById and must be present in the layout.
   */
  @NonNull
  public final Group infoGroup;

  /**
   * Nested binding built from the child under R.id.headerPanel, in the same way summaryPanel is
   * built.
   */
  @NonNull
  public final CardItemBinding headerPanel;

  @NonNull
  public final ImageView logoImage;

  /**
   * historyList and itemList share the RecyclerView type, so swapping their ids in the layout
   * would still bind without any error.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView itemList;

  /**
   * A Space draws nothing, but it must still exist under R.id.spacer or bind fails.
   */
  @NonNull
  public final Space spacer;

  /**
   * Named loadingBar here but looked up under R.id.progressBar, so renaming the id in the
   * layout breaks bind.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView feeText;

  /**
   * This is the last of the twenty-eight lookups, reached only after the twenty-seven before it
   * succeed.
   */
  @NonNull
  public final PaymentView paymentView;

  /**
   * The arguments are positional and thirteen of them are TextView, so reordering the call in bind
   * would still compile yet wire the wrong views to these fields.
   */
  private PenaltyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull LabelPairBinding summaryPanel, @NonNull View topDivider,
      @NonNull View middleDivider, @NonNull View bottomDivider, @NonNull Group infoGroup,
      @NonNull CardItemBinding headerPanel, @NonNull ImageView logoImage,
      @NonNull RecyclerView historyList, @NonNull RecyclerView itemList, @NonNull Space spacer,
      @NonNull ProgressBar loadingBar, @NonNull NestedScrollView scrollContainer,
      @NonNull View footerView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView noteText, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView detailText, @NonNull TextView hintText, @NonNull TextView captionText,
      @NonNull TextView balanceText, @NonNull TextView feeText,
      @NonNull PaymentView paymentView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.summaryPanel = summaryPanel;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.infoGroup = infoGroup;
    this.headerPanel = headerPanel;
    this.logoImage = logoImage;
    this.historyList = historyList;
    this.itemList = itemList;
    this.spacer = spacer;
    this.loadingBar = loadingBar;
    this.scrollContainer = scrollContainer;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.balanceText = balanceText;
    this.feeText = feeText;
    this.paymentView = paymentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against a container, and nothing is
   * attached.
   */
  @NonNull
  public static PenaltyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenaltyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; with true, inflate would
    // return parent and bind would cast that view instead. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.penalty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenaltyDetailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Example: if R.id.spacer is absent, id equals R.id.spacer at the break. Lookups from
    // R.id.progressBar onward never run, and the message carries spacer's resource name.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.summaryPanel;
      View summaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanel == null) {
        break missingId;
      }
      // The included panel is bound only after its view is found; an exception from
      // LabelPairBinding.bind leaves the method before any later id is searched.
      LabelPairBinding binding_summaryPanel = LabelPairBinding.bind(summaryPanel);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      CardItemBinding binding_headerPanel = CardItemBinding.bind(headerPanel);

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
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

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.paymentView;
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed; a different
      // root type throws ClassCastException instead of the missing-view error.
      return new PenaltyDetailBinding((ConstraintLayout) rootView, confirmButton,
          binding_summaryPanel, topDivider, middleDivider, bottomDivider, infoGroup,
          binding_headerPanel, logoImage, historyList, itemList, spacer, loadingBar,
          scrollContainer, footerView, titleText, subtitleText, amountText, dateText, statusText,
          noteText, labelText, valueText, detailText, hintText, captionText, balanceText, feeText,
          paymentView);
    }
    // getResourceName yields the package:type/entry form of the id, so the message names the view
    // as it is declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
