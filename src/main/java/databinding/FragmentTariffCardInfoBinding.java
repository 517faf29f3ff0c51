/*
 * Binds the fix-tariff card layout: fourteen views looked up by id, plus two included layouts
 * wrapped in their own bindings. inflate builds the tree and passes it to bind. bind checks every
 * id in constructor order inside a labelled block, and a miss breaks out to code that throws
 * NullPointerException naming the last id tried. The nested bindings are built only in the final
 * constructor call, after all sixteen lookups have passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardPanelBinding;
import app.binding.IconTextRowBinding;
import dalrodex.today.R;

/**
 * Binding of the fix-tariff card (layout fragment_tariff_card_info): the car, the pickup address
 * with its loader, the warnings, the payment row and the book button panel in a bottom sheet.
 */
public final class FragmentTariffCardInfoBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout. bind casts to it only after all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView mapPin;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carName;

  @NonNull
  public final ImageView collapseMapIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView row4;

  /**
   * Typed as plain View, so the layout may use any view class for this loader; only its presence
   * is checked.
   */
  @NonNull
  public final View loaderShimmer;

  @NonNull
  public final ProgressBar loaderProgress;

  @NonNull
  public final ImageView actionIconNoteMap;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView serverError;

  /**
   * Nested bindings for included layouts. Each wraps the include's root, and its own bind looks up
   * that include's children.
   */
  @NonNull
  public final IconTextRowBinding footerBinding;

  @NonNull
  public final CardPanelBinding headerPanel;

  private FragmentTariffCardInfoBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideline,
      @NonNull ImageView mapPin,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout bottomSheet,
      @NonNull ImageView carIcon,
      @NonNull TextView carName,
      @NonNull ImageView collapseMapIcon,
      @NonNull ImageView closeButton,
      @NonNull TextView row4,
      @NonNull View loaderShimmer,
      @NonNull ProgressBar loaderProgress,
      @NonNull ImageView actionIconNoteMap,
      @NonNull TextView warningText,
      @NonNull TextView serverError,
      @NonNull IconTextRowBinding footerBinding,
      @NonNull CardPanelBinding headerPanel) {
    this.root = root;
    this.guideline = guideline;
    this.mapPin = mapPin;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomSheet = bottomSheet;
    this.carIcon = carIcon;
    this.carName = carName;
    this.collapseMapIcon = collapseMapIcon;
    this.closeButton = closeButton;
    this.row4 = row4;
    this.loaderShimmer = loaderShimmer;
    this.loaderProgress = loaderProgress;
    this.actionIconNoteMap = actionIconNoteMap;
    this.warningText = warningText;
    this.serverError = serverError;
    this.footerBinding = footerBinding;
    this.headerPanel = headerPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTariffCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so a given parent still supplies the root's layout params. The
    // tree is attached below only on request. With a null parent, no layout params come from it.
    View root = inflater.inflate(R.layout.fragment_tariff_card_info, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffCardInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.guideline;
      // The first miss ends the checks. Later ids are not examined, so only one missing id is ever
      // reported.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.mapPin;
      ImageView mapPin = ViewBindings.findChildViewById(rootView, id);
      if (mapPin == null) {
        break missingId;
      }
      id = R.id.coordinatorLayout;
      // Needs a CoordinatorLayout here. Any other class with this id throws ClassCastException at
      // this assignment, rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = R.id.carIcon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }
      id = R.id.carName;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }
      id = R.id.collapseMapIcon;
      ImageView collapseMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseMapIcon == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.row4;
      TextView row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }
      id = R.id.loaderShimmer;
      View loaderShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loaderShimmer == null) {
        break missingId;
      }
      id = R.id.loaderProgress;
      ProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgress == null) {
        break missingId;
      }
      id = R.id.actionIconNoteMap;
      ImageView actionIconNoteMap = ViewBindings.findChildViewById(rootView, id);
      if (actionIconNoteMap == null) {
        break missingId;
      }
      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }
      id = R.id.serverError;
      TextView serverError = ViewBindings.findChildViewById(rootView, id);
      if (serverError == null) {
        break missingId;
      }
      id = R.id.footerBinding;
      // Only the include's root is found here; its children are checked later by
      // IconTextRowBinding.bind.
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      id = R.id.headerPanel;
      View headerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (headerPanelView == null) {
        break missingId;
      }
      // The nested binds run inside this call, after every top-level lookup has succeeded. A child
      // missing inside an include throws from that bind, not from the code below the block. The
      // root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentTariffCardInfoBinding((ConstraintLayout) rootView, guideline, mapPin, coordinatorLayout, bottomSheet, carIcon, carName, collapseMapIcon, closeButton, row4, loaderShimmer, loaderProgress, actionIconNoteMap, warningText, serverError, IconTextRowBinding.bind(footerBindingView), CardPanelBinding.bind(headerPanelView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id as package:id/name through getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
