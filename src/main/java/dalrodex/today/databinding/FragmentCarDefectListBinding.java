/*
 * Binds the defect photo pager under a LinearLayout root: a header in CardItemBinding, a
 * ViewPager, a CirclePageIndicator and a next MaterialButton. bind reads each view by ID with
 * findViewById and builds the binding in one expression, without checking for absent views.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.CardItemBinding;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;
import dalrodex.today.ui.CirclePageIndicator;

/**
 * Binding of the found defects' photos (layout fragment_car_defect_list): the header with the page
 * counter, the pager, its dots and the next button.
 */
public final class FragmentCarDefectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardItemBinding header;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final MaterialButton nextButton;

  private FragmentCarDefectListBinding(@NonNull LinearLayout root, @NonNull CardItemBinding header,
      @NonNull ViewPager pager, @NonNull CirclePageIndicator pageIndicator, @NonNull MaterialButton nextButton) {
    this.root = root;
    this.header = header;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCarDefectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from a container are not applied until the caller
    // attaches it.
    return bind(inflater.inflate(R.layout.fragment_car_defect_list, null, false));
  }

  @NonNull
  public static FragmentCarDefectListBinding bind(@NonNull View rootView) {
    // The fields map to the IDs defectListHeader, defectListPager, defectListIndicator and
    // defectListNextButton. Each lookup result is cast to its parameter type, so a widget of
    // another type throws ClassCastException.
    return new FragmentCarDefectListBinding((LinearLayout) rootView,
        CardItemBinding.bind(rootView.findViewById(R.id.defectListHeader)),
        rootView.findViewById(R.id.defectListPager), rootView.findViewById(R.id.defectListIndicator),
        rootView.findViewById(R.id.defectListNextButton));
  }
}
