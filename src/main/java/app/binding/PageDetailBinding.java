/*
 * Holds typed references to every view the detail page needs: bind takes an inflated root,
 * resolves 21 child ids in a fixed order and passes the results to the private constructor. Two
 * children are included layouts, so the header view is wrapped by CardPanelBinding.bind and the
 * footer by IconTextRowBinding.bind before being stored. Layout helpers, two barriers and a
 * guideline, are required just like visible views, so removing one from the layout also breaks
 * binding. The constructor's parameter order differs from the lookup order, so adding a view means
 * updating the field, the constructor, the lookup and the final call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class PageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found by id under the root and distinct from it; the root is the ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView coverImage;

  /**
   * Binding object for the included header, built from the view with id detailHeader.
   */
  @NonNull
  public final CardPanelBinding headerPanel;

  /**
   * Binding object for the included footer with id detailFooter, the same binding type
   * ActionPanelBinding uses for its header.
   */
  @NonNull
  public final IconTextRowBinding footerPanel;

  /**
   * A ConstraintLayout nested under the root and found by id detailContent, separate from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final ImageView iconTertiary;

  @NonNull
  public final ImageView iconQuaternary;

  @NonNull
  public final ImageView iconQuinary;

  /**
   * Barriers and the guideline only shape the layout, yet they are bound and required like every
   * other child.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Typed as plain View, so any widget type under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  private PageDetailBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Barrier topBarrier,
      @NonNull ImageView coverImage,
      @NonNull CardPanelBinding headerPanel,
      @NonNull IconTextRowBinding footerPanel,
      @NonNull Barrier bottomBarrier,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout buttonRow,
      @NonNull Guideline guideline,
      @NonNull ImageView iconPrimary,
      @NonNull ImageView iconSecondary,
      @NonNull ImageView iconTertiary,
      @NonNull ImageView iconQuaternary,
      @NonNull ImageView iconQuinary,
      @NonNull ProgressBar loadingBar,
      @NonNull View divider,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView bodyText,
      @NonNull TextView dateText,
      @NonNull TextView countText
  ) {
    // The constructor runs no lookups; it only stores references that bind has already checked for
    // null.
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.topBarrier = topBarrier;
    this.coverImage = coverImage;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.bottomBarrier = bottomBarrier;
    this.contentLayout = contentLayout;
    this.buttonRow = buttonRow;
    this.guideline = guideline;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.iconQuaternary = iconQuaternary;
    this.iconQuinary = iconQuinary;
    this.loadingBar = loadingBar;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.dateText = dateText;
    this.countText = countText;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull PageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Barriers are checked first, so if a barrier and a text view were both missing, the error
      // would name the barrier's id.
      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.detailHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only once header is non-null, so CardPanelBinding.bind never receives null here.
      CardPanelBinding headerPanel = CardPanelBinding.bind(header);

      id = R.id.detailFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      IconTextRowBinding footerPanel = IconTextRowBinding.bind(footer);

      id = R.id.coordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.detailContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The five icons are separate required lookups with no shared list, so each new icon needs
      // its own field, parameter and check.
      id = R.id.iconPrimary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.iconSecondary;
      ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = R.id.iconTertiary;
      ImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
      if (iconTertiary == null) {
        break missingId;
      }

      id = R.id.iconQuaternary;
      ImageView iconQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (iconQuaternary == null) {
        break missingId;
      }

      id = R.id.iconQuinary;
      ImageView iconQuinary = ViewBindings.findChildViewById(rootView, id);
      if (iconQuinary == null) {
        break missingId;
      }

      // The progress bar is found under detailProgress; ActionPanelBinding and SearchListBinding2
      // use other ids for their own bars.
      id = R.id.detailProgress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailBody;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.detailDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detailCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above; swapping
      // two same-typed arguments, such as two ImageViews or two TextViews, would compile but bind
      // the wrong views.
      return new PageDetailBinding((ConstraintLayout) rootView, coordinatorLayout, topBarrier,
          coverImage, headerPanel, footerPanel, bottomBarrier, contentLayout, buttonRow, guideline,
          iconPrimary, iconSecondary, iconTertiary, iconQuaternary, iconQuinary, loadingBar,
          divider, titleText, subtitleText, bodyText, dateText, countText);
    }
    // id still holds the last lookup attempted, which is the one that failed, because every break
    // directly follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
