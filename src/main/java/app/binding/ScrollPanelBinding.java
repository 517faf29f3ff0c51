/*
 * Holds typed references to the views of a panel whose root is a NestedScrollView: header, tab
 * strip, details, footer and an overlay. bind looks up each child by R.id in order and throws on
 * the first one it cannot find, naming its resource. bodyScroll is the one field that is not
 * looked up; it is taken from the root itself. Only bind creates the holder, and its fields never
 * change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScroll;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView labelText;

  /**
   * This field refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final NestedScrollView bodyScroll;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Stores the seventeen views as given, without checks; bind ensures each one is non-null.
   */
  private ScrollPanelBinding(@NonNull NestedScrollView rootScroll, @NonNull ImageView backIcon,
      @NonNull ProgressBar loadingBar, @NonNull TextView titleText,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView subtitleText,
      @NonNull HorizontalScrollView tabScroll, @NonNull ImageView tabIcon,
      @NonNull TextView labelText, @NonNull NestedScrollView bodyScroll,
      @NonNull LinearLayout detailsLayout, @NonNull MaterialButton primaryButton,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView noteText,
      @NonNull ConstraintLayout footerLayout, @NonNull MaterialButton secondaryButton,
      @NonNull FrameLayout overlayFrame) {
    this.rootScroll = rootScroll;
    this.backIcon = backIcon;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.tabScroll = tabScroll;
    this.tabIcon = tabIcon;
    this.labelText = labelText;
    this.bodyScroll = bodyScroll;
    this.detailsLayout = detailsLayout;
    this.primaryButton = primaryButton;
    this.toggleSwitch = toggleSwitch;
    this.noteText = noteText;
    this.footerLayout = footerLayout;
    this.secondaryButton = secondaryButton;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  /**
   * rootView must be the NestedScrollView at the top of this panel's layout, with all fifteen
   * looked-up IDs present under it.
   */
  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error at the end.
    int id;
    // Lookup order matches the constructor. The first null leaves id at that view's ID, so a
    // missing tabScroll reports R.id.tabScroll, and nothing after it runs, including the root cast
    // below.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The title is found under panelTitleText and the header under panelHeaderLayout, so these
      // IDs differ from the field names.
      id = R.id.panelTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panelHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.panelSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself is used. If rootView is not
      // a NestedScrollView, this cast throws ClassCastException before the later views are
      // searched.
      NestedScrollView bodyScroll = (NestedScrollView) rootView;

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // rootView is passed again as the root, so rootScroll and bodyScroll are the same view.
      return new ScrollPanelBinding((NestedScrollView) rootView, backIcon, loadingBar, titleText,
          headerLayout, subtitleText, tabScroll, tabIcon, labelText, bodyScroll, detailsLayout,
          primaryButton, toggleSwitch, noteText, footerLayout, secondaryButton, overlayFrame);
    }
    // This line is reached only by a break. getResourceName renders id as package:type/name, so a
    // missing overlayFrame produces a message ending in its overlayFrame resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
