/*
 * Binds an existing shimmer placeholder view. bind is the only entry point, and fifteen children
 * must all be present or it throws a NullPointerException naming the first one missing. The root
 * is stored as a plain View without a cast, so the layout's top element may be of any type. The
 * child found as root_layout is a separate, required ConstraintLayout. Three of the children are
 * ShimmerFrameLayout containers from the shimmer library.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;


public final class ShimmerLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view passed to bind, not the root_layout child held
   * in rootLayout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView vBottomTvTop;

  @NonNull
  public final LinearLayout vChipsLayout;

  @NonNull
  public final FrameLayout vFrame;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final ImageView vImg1;

  @NonNull
  public final ImageView vImg2;

  @NonNull
  public final FrameLayout vLayoutChip;

  @NonNull
  public final LinearLayout vLayoutChips;

  /**
   * The three ShimmerFrameLayout fields are separate children found by their own IDs, so code that
   * drives the effect must handle each of them.
   */
  @NonNull
  public final ShimmerFrameLayout vShimmerLayoutLeftMostSquare;

  @NonNull
  public final ShimmerFrameLayout vShimmerLayoutTopLeft;

  @NonNull
  public final ShimmerFrameLayout vShimmerLayoutTopMiddle;

  @NonNull
  public final ImageView vTab;

  @NonNull
  public final FrameLayout vTabFrame;

  @NonNull
  public final TextView vTopTvBottom;

  /**
   * Arguments are positional, with several groups of one type: three FrameLayouts (vFrame,
   * vLayoutChip, vTabFrame), three ImageViews, three TextViews, three ShimmerFrameLayouts and two
   * LinearLayouts. A reorder within a group compiles but assigns the wrong view.
   */
  private ShimmerLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView vBottomTvTop, @NonNull LinearLayout vChipsLayout,
      @NonNull FrameLayout vFrame, @NonNull TextView vTitle, @NonNull ImageView vImg1,
      @NonNull ImageView vImg2, @NonNull FrameLayout vLayoutChip,
      @NonNull LinearLayout vLayoutChips,
      @NonNull ShimmerFrameLayout vShimmerLayoutLeftMostSquare,
      @NonNull ShimmerFrameLayout vShimmerLayoutTopLeft,
      @NonNull ShimmerFrameLayout vShimmerLayoutTopMiddle, @NonNull ImageView vTab,
      @NonNull FrameLayout vTabFrame, @NonNull TextView vTopTvBottom) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vBottomTvTop = vBottomTvTop;
    this.vChipsLayout = vChipsLayout;
    this.vFrame = vFrame;
    this.vTitle = vTitle;
    this.vImg1 = vImg1;
    this.vImg2 = vImg2;
    this.vLayoutChip = vLayoutChip;
    this.vLayoutChips = vLayoutChips;
    this.vShimmerLayoutLeftMostSquare = vShimmerLayoutLeftMostSquare;
    this.vShimmerLayoutTopLeft = vShimmerLayoutTopLeft;
    this.vShimmerLayoutTopMiddle = vShimmerLayoutTopMiddle;
    this.vTab = vTab;
    this.vTabFrame = vTabFrame;
    this.vTopTvBottom = vTopTvBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run from root_layout through v_top_tv_bottom, and the first null breaks out. A layout
   * missing several IDs reports only the earliest, for example root_layout before v_tab.
   */
  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at any break it still holds the missing ID used in
    // the message.
    missingId: {
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.v_bottom_tv_top;
      TextView vBottomTvTop = ViewBindings.findChildViewById(rootView, id);
      if (vBottomTvTop == null) {
        break missingId;
      }

      // v_chips_layout and v_layout_chips are two different IDs bound to two LinearLayout fields,
      // vChipsLayout and vLayoutChips. Keep them apart when editing.
      id = R.id.v_chips_layout;
      LinearLayout vChipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vChipsLayout == null) {
        break missingId;
      }

      id = R.id.v_frame;
      FrameLayout vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      id = R.id.v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.v_img_1;
      ImageView vImg1 = ViewBindings.findChildViewById(rootView, id);
      if (vImg1 == null) {
        break missingId;
      }

      id = R.id.v_img_2;
      ImageView vImg2 = ViewBindings.findChildViewById(rootView, id);
      if (vImg2 == null) {
        break missingId;
      }

      // Likewise, v_layout_chip (a FrameLayout) differs from v_layout_chips (a LinearLayout) by
      // one letter. Mixing them up fails the type check only where the field types differ.
      id = R.id.v_layout_chip;
      FrameLayout vLayoutChip = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutChip == null) {
        break missingId;
      }

      id = R.id.v_layout_chips;
      LinearLayout vLayoutChips = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutChips == null) {
        break missingId;
      }

      id = R.id.v_shimmer_layout_left_most_square;
      ShimmerFrameLayout vShimmerLayoutLeftMostSquare = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerLayoutLeftMostSquare == null) {
        break missingId;
      }

      id = R.id.v_shimmer_layout_top_left;
      ShimmerFrameLayout vShimmerLayoutTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerLayoutTopLeft == null) {
        break missingId;
      }

      id = R.id.v_shimmer_layout_top_middle;
      ShimmerFrameLayout vShimmerLayoutTopMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vShimmerLayoutTopMiddle == null) {
        break missingId;
      }

      id = R.id.v_tab;
      ImageView vTab = ViewBindings.findChildViewById(rootView, id);
      if (vTab == null) {
        break missingId;
      }

      id = R.id.v_tab_frame;
      FrameLayout vTabFrame = ViewBindings.findChildViewById(rootView, id);
      if (vTabFrame == null) {
        break missingId;
      }

      id = R.id.v_top_tv_bottom;
      TextView vTopTvBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTopTvBottom == null) {
        break missingId;
      }

      // Every argument was null-checked above, so all fields of the new instance are non-null.
      // rootView is passed as received, without a cast.
      return new ShimmerLayoutBinding(rootView, rootLayout, vBottomTvTop, vChipsLayout, vFrame,
          vTitle, vImg1, vImg2, vLayoutChip, vLayoutChips, vShimmerLayoutLeftMostSquare,
          vShimmerLayoutTopLeft, vShimmerLayoutTopMiddle, vTab, vTabFrame, vTopTvBottom);
    }
    // The message uses the full resource name from getResourceName. That call itself throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
