/*
 * Binds fragment_garlavik_settings: a FrameLayout root with ten children of mixed types. bind
 * looks them up in field order inside a labeled block and stops at the first one missing. Several
 * children are held as plain View, so callers that need more than View methods must cast them. The
 * binding stores references only and adds no listeners or state.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the bonus settings sheet (layout fragment_garlavik_settings): the balance and its text, the
 * on/off switch, the percent options, the save and retry buttons and the loader.
 */
public final class FragmentGarlavikSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * overlayFrame, footerLayout, headerLayout and loadingBar are all typed as View, so any element
   * type under those ids satisfies bind.
   */
  @NonNull
  public final View overlayFrame;

  @NonNull
  public final View footerLayout;

  @NonNull
  public final View headerLayout;

  /**
   * Declared as CompoundButton, so any subclass of it placed under this id satisfies the lookup.
   */
  @NonNull
  public final CompoundButton toggleSwitch;

  /**
   * primaryButton and secondaryButton are both Button, and are found one after the other in bind.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final View loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The only child typed as a LinearLayout, so the element with id detailsLayout must be one or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  private FragmentGarlavikSettingsBinding(@NonNull FrameLayout rootView, @NonNull View overlayFrame, @NonNull View footerLayout, @NonNull View headerLayout, @NonNull CompoundButton toggleSwitch, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull View loadingBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.toggleSwitch = toggleSwitch;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarlavikSettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it is the first of the ten that was not
    // found.
    int id;
    missingId: {
      id = R.id.overlayFrame;
      View overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Assigning the generic lookup result to CompoundButton is where a wrongly typed element
      // fails, with ClassCastException, before the later ids are searched.
      id = R.id.toggleSwitch;
      CompoundButton toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      View loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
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

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // Arguments follow field order. The constructor is reached only when all ten lookups
      // returned a view.
      return new FragmentGarlavikSettingsBinding((FrameLayout) rootView, overlayFrame, footerLayout, headerLayout, toggleSwitch, primaryButton, secondaryButton, loadingBar, titleText, subtitleText, detailsLayout);
    }
    // For example, if primaryButton is missing, id equals R.id.primaryButton here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
