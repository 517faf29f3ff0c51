/*
 * Binds a LinearLayout holding four RubTextView labels: inflate creates R.layout.rub_text_group
 * and passes the root to bind, which looks up firstLabel through fourthLabel in that order. Each
 * label is required, so a returned binding always has all four; the first one absent ends binding
 * with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.RubTextView;

public final class RubTextGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RubTextView firstLabel;

  @NonNull
  public final RubTextView secondLabel;

  @NonNull
  public final RubTextView thirdLabel;

  @NonNull
  public final RubTextView fourthLabel;

  private RubTextGroupBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull RubTextView firstLabel,
      @NonNull RubTextView secondLabel,
      @NonNull RubTextView thirdLabel,
      @NonNull RubTextView fourthLabel
  ) {
    this.rootLayout = rootLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull RubTextGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params written on the XML root are not applied; use the
    // three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  public static @NonNull RubTextGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the group root is what gets bound; when attachToParent is
    // true the root is added with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rub_text_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull RubTextGroupBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // If secondLabel and fourthLabel were both absent, this check passes and the break at
      // secondLabel fires, so the message names secondLabel.
      id = R.id.firstLabel;
      RubTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      RubTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      RubTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      RubTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RubTextGroupBinding((LinearLayout) rootView, firstLabel, secondLabel, thirdLabel,
          fourthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
