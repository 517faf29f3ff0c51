/*
 * Binds the car defects step layout under a ConstraintLayout root. bind looks up six children one
 * after another and throws a NullPointerException naming the first one not found; only when all
 * six are present does it build the binding. The one-argument inflate passes no parent and no
 * attachment. The three-argument inflate always inflates unattached, adds the view to the parent
 * when asked, then binds that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;

/**
 * Binding of the defects step (layout fragment_car_defect_add): back icon, title, text, the two actions and the group that holds them.
 */
public final class FragmentCarDefectAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * A ConstraintLayout Group is a helper view: it applies visibility to the ids it references, not
   * to children it contains. Here it is found by id like any other view.
   */
  @NonNull
  public final Group group;

  private FragmentCarDefectAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView footerText, @NonNull TextView titleText, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull Group group) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDefectAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarDefectAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params, which
    // addView keeps. attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_car_defect_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDefectAddBinding bind(@NonNull View rootView) {
    // Lookups run in field order and the first null throws at once. For example, a layout missing
    // both titleText and group reports only titleText.
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
    if (iconImage == null) {
      // getResourceName gives the package:type/name form for the message. An id the resources do
      // not know throws Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconImage));
    }
    TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primaryButton));
    }
    MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondaryButton));
    }
    Group group = ViewBindings.findChildViewById(rootView, R.id.group);
    if (group == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group));
    }
    // The root cast requires a ConstraintLayout; any other root type throws a ClassCastException
    // rather than the missing-view message.
    return new FragmentCarDefectAddBinding((ConstraintLayout) rootView, iconImage, footerText, titleText, primaryButton, secondaryButton, group);
  }
}
