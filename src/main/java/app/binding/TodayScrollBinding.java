/*
 * Binds a large scrolling screen whose root is a NestedScrollView to thirty-two typed fields:
 * texts, images, ConstraintLayout helpers, a switch, tabs, a ViewPager2 and four ComposeViews.
 * bind searches for thirty-one of them by id in one fixed sequence inside a labeled block. It
 * takes the remaining field, scrollView, from the root itself partway through. Any absent child
 * breaks out with its id kept for a NullPointerException message. Only when every search succeeds
 * does bind pass all the views, by position, to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;


public final class TodayScrollBinding implements ViewBinding {
  /**
   * The NestedScrollView root. The scrollView field points at this same object, because bind fills
   * both from the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Barrier and Group are ConstraintLayout helpers, but bind still requires them to be present
   * like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Group group;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Not a separate child: bind assigns the root here, so scrollView and getRoot() return the same
   * instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Space spacer;

  /**
   * tabLayout and viewPager are bound independently, and nothing in this class connects the tabs
   * to the pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout pagerLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * One of four ComposeView fields. Each is a distinct view found under its own id, and this class
   * sets no content on any of them.
   */
  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final ComposeView composeOne;

  @NonNull
  public final ComposeView composeTwo;

  @NonNull
  public final ComposeView composeThree;

  /**
   * Private, so bind is the only producer. Its thirty-three parameters follow the field order, and
   * because many share a type, the arguments at the call in bind must line up by position: a swap
   * would still compile.
   */
  private TodayScrollBinding(@NonNull NestedScrollView rootView, @NonNull ImageView icon,
      @NonNull Barrier barrier, @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull ImageView arrowIcon, @NonNull Group group, @NonNull FrameLayout frameContainer,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintContainer,
      @NonNull TextView labelText, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout footerFrame, @NonNull SwitchCompat toggleSwitch,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView avatarImage, @NonNull LinearLayout listLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView summaryText,
      @NonNull ConstraintLayout summaryLayout, @NonNull TextView valueText, @NonNull Space spacer,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout pagerLayout,
      @NonNull ViewPager2 viewPager, @NonNull ComposeView composeTop,
      @NonNull ImageView iconBadge, @NonNull Space spaceTop, @NonNull Space spaceBottom,
      @NonNull ComposeView composeOne, @NonNull ComposeView composeTwo,
      @NonNull ComposeView composeThree) {
    this.rootView = rootView;
    this.icon = icon;
    this.barrier = barrier;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.arrowIcon = arrowIcon;
    this.group = group;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.constraintContainer = constraintContainer;
    this.labelText = labelText;
    this.linearContainer = linearContainer;
    this.footerFrame = footerFrame;
    this.toggleSwitch = toggleSwitch;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.listLayout = listLayout;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.summaryLayout = summaryLayout;
    this.valueText = valueText;
    this.spacer = spacer;
    this.tabLayout = tabLayout;
    this.pagerLayout = pagerLayout;
    this.viewPager = viewPager;
    this.composeTop = composeTop;
    this.iconBadge = iconBadge;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.composeOne = composeOne;
    this.composeTwo = composeTwo;
    this.composeThree = composeThree;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayScrollBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds that view's resource id.
    int id;
    // All searches share one labeled block, and any null breaks out with id naming that view. If
    // the first sixteen are found and R.id.scrollListLayout is absent, the break happens there and
    // the fourteen searches after it never run.
    missingId: {
      id = R.id.scrollIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.scrollBarrier;
      // The search takes its type from the declared local. A view of another class under
      // R.id.scrollBarrier throws ClassCastException here instead of reaching the missing-view
      // path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.scrollTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.scrollArrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.scrollGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.scrollFrameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.scrollProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollConstraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.scrollLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.scrollLinearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.scrollFooterFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.scrollToggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.scrollFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scrollContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.scrollListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // The root stands in for scrollView, so there is no null check and no break here. This cast
      // runs before the remaining searches, so a root of another type throws ClassCastException
      // even if later children are absent.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Searches resume after the cast, and every one from here on is still required.
      id = R.id.scrollSummaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.scrollSummaryLayout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.scrollValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.scrollSpacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.scrollTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.scrollPagerLayout;
      ConstraintLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewPager;
      // Found like any other child; binding does not touch the pager's adapter or its link to the
      // tabs.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.scrollComposeTop;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.scrollIconBadge;
      ImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.scrollSpaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.scrollSpaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // The three compose views are checked in this order, so if two are absent, the message names
      // the earlier one.
      id = R.id.scrollComposeOne;
      ComposeView composeOne = ViewBindings.findChildViewById(rootView, id);
      if (composeOne == null) {
        break missingId;
      }

      id = R.id.scrollComposeTwo;
      ComposeView composeTwo = ViewBindings.findChildViewById(rootView, id);
      if (composeTwo == null) {
        break missingId;
      }

      id = R.id.scrollComposeThree;
      ComposeView composeThree = ViewBindings.findChildViewById(rootView, id);
      if (composeThree == null) {
        break missingId;
      }

      // The second cast of the root cannot fail once the scrollView cast has passed. rootView and
      // scrollView end up as the same reference.
      return new TodayScrollBinding((NestedScrollView) rootView, icon, barrier, titleText,
          descriptionText, arrowIcon, group, frameContainer, progressBar, constraintContainer,
          labelText, linearContainer, footerFrame, toggleSwitch, footerLayout, contentLayout,
          avatarImage, listLayout, scrollView, summaryText, summaryLayout, valueText, spacer,
          tabLayout, pagerLayout, viewPager, composeTop, iconBadge, spaceTop, spaceBottom,
          composeOne, composeTwo, composeThree);
    }
    // Reached only through a break. getResourceName yields the package:type/name form of the
    // stored id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
