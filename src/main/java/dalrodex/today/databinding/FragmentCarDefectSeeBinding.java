/*
 * Binds the defect-look step's title, subtitle and action button under a LinearLayout root. bind
 * looks up the three IDs one after another and throws a NullPointerException naming the first one
 * absent. Both inflate overloads end in bind, and the one-argument form uses no parent and no
 * attach.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;

/**
 * Binding of the look-for-defects step (layout fragment_car_defect_see): the waiting texts and the button.
 */
public final class FragmentCarDefectSeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton actionButton;

  private FragmentCarDefectSeeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDefectSeeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarDefectSeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. With true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_car_defect_see, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDefectSeeBinding bind(@NonNull View rootView) {
    // The order of the checks decides which ID the error names when several are absent. titleText
    // is reported first, then subtitleText, then actionButton.
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      // The message repeats the ID just searched, so it names exactly the view that was not found.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
    }
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
    }
    // All three children were found by this point. Only a root that is not a LinearLayout can
    // still fail, through ClassCastException.
    return new FragmentCarDefectSeeBinding((LinearLayout) rootView, titleText, subtitleText, actionButton);
  }
}
