/*
 * Holds direct references to every view of the card layout, so callers reach them without repeated
 * lookups. inflate builds the tree from LayoutIds.card_layout and passes its root to bind. bind
 * finds each child by its ResourceIds entry and wraps the include_grid_item_panel child in a
 * CardPanelBinding. Only after all of that does it construct the object. All references are final
 * and set once, so an instance stays tied to the single view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

/**
 * Instances come only from bind or inflate because the constructor is private. A returned instance
 * means every one of the 26 child lookups in bind matched a view.
 */
public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Stores the nested binding produced from the included view, not the raw view, so the panel's
   * own children are reached through this object.
   */
  @NonNull
  public final CardPanelBinding includeGridItemPanel;

  @NonNull
  public final Barrier lastDividerBarrier;

  @NonNull
  public final ConstraintLayout lastDividerContainer;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final LinearLayout rootContainer;

  /**
   * topShimmerLayout and vShimmerTitle are ComposeView hosts, while vShimmerContainer below is a
   * ShimmerFrameLayout. All three are separate children found under separate IDs.
   */
  @NonNull
  public final ComposeView topShimmerLayout;

  @NonNull
  public final ConstraintLayout topShimmerLayoutList;

  @NonNull
  public final View vCoverOverlay;

  @NonNull
  public final ImageView vCoverThumb;

  @NonNull
  public final ImageView vCoverThumbLayer;

  @NonNull
  public final LinearLayout vCtaContainer;

  @NonNull
  public final LinearLayout vCtaContainerLayer;

  @NonNull
  public final View vDividerLine;

  @NonNull
  public final ConstraintLayout vEditorsPanel;

  @NonNull
  public final LinearLayout vFilterContainer;

  @NonNull
  public final LinearLayout vFilterContainerLayer;

  @NonNull
  public final ImageView vLayoutArrow;

  @NonNull
  public final ShimmerFrameLayout vShimmerContainer;

  @NonNull
  public final ComposeView vShimmerTitle;

  @NonNull
  public final SwitchCompat vSwitchPrivacy;

  /**
   * vTabsLayer and vTabsRecyclerView are two distinct RecyclerView children. Each needs its own
   * adapter and layout manager before it shows any items.
   */
  @NonNull
  public final RecyclerView vTabsLayer;

  @NonNull
  public final RecyclerView vTabsRecyclerView;

  @NonNull
  public final TextView vTagTextview;

  @NonNull
  public final TextView vTextview;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final TextView vTopTextview;

  /**
   * Arguments are positional and many share a type. The last four are all TextView, in the order
   * vTextview, vTitle, vTopTextview, vTagTextview, which differs from the field order. Swapping
   * two of them still compiles but wires the wrong view to a field.
   */
  private CardLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardPanelBinding includeGridItemPanel, @NonNull Barrier lastDividerBarrier,
      @NonNull ConstraintLayout lastDividerContainer, @NonNull MaterialCardView materialCardView,
      @NonNull LinearLayout rootContainer, @NonNull ComposeView topShimmerLayout,
      @NonNull ConstraintLayout topShimmerLayoutList, @NonNull View vCoverOverlay,
      @NonNull ImageView vCoverThumb, @NonNull ImageView vCoverThumbLayer,
      @NonNull LinearLayout vCtaContainer, @NonNull LinearLayout vCtaContainerLayer,
      @NonNull View vDividerLine, @NonNull ConstraintLayout vEditorsPanel,
      @NonNull LinearLayout vFilterContainer, @NonNull LinearLayout vFilterContainerLayer,
      @NonNull ImageView vLayoutArrow, @NonNull ShimmerFrameLayout vShimmerContainer,
      @NonNull ComposeView vShimmerTitle, @NonNull SwitchCompat vSwitchPrivacy,
      @NonNull RecyclerView vTabsLayer, @NonNull RecyclerView vTabsRecyclerView,
      @NonNull TextView vTextview, @NonNull TextView vTitle, @NonNull TextView vTopTextview,
      @NonNull TextView vTagTextview) {
    this.rootView = rootView;
    this.includeGridItemPanel = includeGridItemPanel;
    this.lastDividerBarrier = lastDividerBarrier;
    this.lastDividerContainer = lastDividerContainer;
    this.materialCardView = materialCardView;
    this.rootContainer = rootContainer;
    this.topShimmerLayout = topShimmerLayout;
    this.topShimmerLayoutList = topShimmerLayoutList;
    this.vCoverOverlay = vCoverOverlay;
    this.vCoverThumb = vCoverThumb;
    this.vCoverThumbLayer = vCoverThumbLayer;
    this.vCtaContainer = vCtaContainer;
    this.vCtaContainerLayer = vCtaContainerLayer;
    this.vDividerLine = vDividerLine;
    this.vEditorsPanel = vEditorsPanel;
    this.vFilterContainer = vFilterContainer;
    this.vFilterContainerLayer = vFilterContainerLayer;
    this.vLayoutArrow = vLayoutArrow;
    this.vShimmerContainer = vShimmerContainer;
    this.vShimmerTitle = vShimmerTitle;
    this.vSwitchPrivacy = vSwitchPrivacy;
    this.vTabsLayer = vTabsLayer;
    this.vTabsRecyclerView = vTabsRecyclerView;
    this.vTextview = vTextview;
    this.vTitle = vTitle;
    this.vTopTextview = vTopTextview;
    this.vTagTextview = vTagTextview;
  }

  /**
   * Returns the exact view given to bind, typed as CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null and only informs the layout parameters the inflater builds.
   */
  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind expects; attaching is then done by hand below.
    View root = inflater.inflate(LayoutIds.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup throws, the inflated view is already in parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent, so
   * the order decides which ID the error names. For example, if both v_cover_thumb and
   * v_tag_textview are absent, the message names v_cover_thumb because it is checked earlier.
   */
  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID of the child that was not
    // found.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // at the end. Reaching the return means every lookup matched.
    missingId: {
      id = ResourceIds.include_grid_item_panel;
      View includeGridItemPanel = ViewBindings.findChildViewById(rootView, id);
      if (includeGridItemPanel == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the remaining lookups. So if
      // CardPanelBinding.bind throws, that exception comes ahead of any later missing ID.
      CardPanelBinding binding_includeGridItemPanel = CardPanelBinding.bind(includeGridItemPanel);

      id = ResourceIds.last_divider_barrier;
      Barrier lastDividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lastDividerBarrier == null) {
        break missingId;
      }

      id = ResourceIds.last_divider_container;
      ConstraintLayout lastDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastDividerContainer == null) {
        break missingId;
      }

      id = ResourceIds.material_card_view;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = ResourceIds.root_container;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = ResourceIds.top_shimmer_layout;
      ComposeView topShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topShimmerLayout == null) {
        break missingId;
      }

      id = ResourceIds.top_shimmer_layout_list;
      ConstraintLayout topShimmerLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (topShimmerLayoutList == null) {
        break missingId;
      }

      id = ResourceIds.v_cover_overlay;
      View vCoverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vCoverOverlay == null) {
        break missingId;
      }

      id = ResourceIds.v_cover_thumb;
      ImageView vCoverThumb = ViewBindings.findChildViewById(rootView, id);
      if (vCoverThumb == null) {
        break missingId;
      }

      id = ResourceIds.v_cover_thumb_layer;
      ImageView vCoverThumbLayer = ViewBindings.findChildViewById(rootView, id);
      if (vCoverThumbLayer == null) {
        break missingId;
      }

      id = ResourceIds.v_cta_container;
      LinearLayout vCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (vCtaContainer == null) {
        break missingId;
      }

      id = ResourceIds.v_cta_container_layer;
      LinearLayout vCtaContainerLayer = ViewBindings.findChildViewById(rootView, id);
      if (vCtaContainerLayer == null) {
        break missingId;
      }

      id = ResourceIds.v_divider_line;
      View vDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLine == null) {
        break missingId;
      }

      id = ResourceIds.v_editors_panel;
      ConstraintLayout vEditorsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vEditorsPanel == null) {
        break missingId;
      }

      id = ResourceIds.v_filter_container;
      LinearLayout vFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (vFilterContainer == null) {
        break missingId;
      }

      id = ResourceIds.v_filter_container_layer;
      LinearLayout vFilterContainerLayer = ViewBindings.findChildViewById(rootView, id);
      if (vFilterContainerLayer == null) {
        break missingId;
      }

      id = ResourceIds.v_layout_arrow;
      ImageView vLayoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutArrow == null) {
        break missingId;
      }

      id = ResourceIds.v_shimmer_container;
      ShimmerFrameLayout vShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerContainer == null) {
        break missingId;
      }

      id = ResourceIds.v_shimmer_title;
      ComposeView vShimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerTitle == null) {
        break missingId;
      }

      id = ResourceIds.v_switch_privacy;
      SwitchCompat vSwitchPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchPrivacy == null) {
        break missingId;
      }

      id = ResourceIds.v_tabs_layer;
      RecyclerView vTabsLayer = ViewBindings.findChildViewById(rootView, id);
      if (vTabsLayer == null) {
        break missingId;
      }

      id = ResourceIds.v_tabs_recycler_view;
      RecyclerView vTabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vTabsRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.v_textview;
      TextView vTextview = ViewBindings.findChildViewById(rootView, id);
      if (vTextview == null) {
        break missingId;
      }

      // The vTitle field is filled from card_v_title, not from an ID spelled like the field, so
      // searching the layout for v_title will not find this view.
      id = ResourceIds.card_v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = ResourceIds.v_top_textview;
      TextView vTopTextview = ViewBindings.findChildViewById(rootView, id);
      if (vTopTextview == null) {
        break missingId;
      }

      id = ResourceIds.v_tag_textview;
      TextView vTagTextview = ViewBindings.findChildViewById(rootView, id);
      if (vTagTextview == null) {
        break missingId;
      }

      // The children found above go into the constructor in its own parameter order. The cast
      // requires the layout root to be a CoordinatorLayout.
      return new CardLayoutBinding((CoordinatorLayout) rootView, binding_includeGridItemPanel,
          lastDividerBarrier, lastDividerContainer, materialCardView, rootContainer,
          topShimmerLayout, topShimmerLayoutList, vCoverOverlay, vCoverThumb, vCoverThumbLayer,
          vCtaContainer, vCtaContainerLayer, vDividerLine, vEditorsPanel, vFilterContainer,
          vFilterContainerLayer, vLayoutArrow, vShimmerContainer, vShimmerTitle, vSwitchPrivacy,
          vTabsLayer, vTabsRecyclerView, vTextview, vTitle, vTopTextview, vTagTextview);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
