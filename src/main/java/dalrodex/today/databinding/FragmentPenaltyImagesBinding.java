/*
 * Binds fragment_penalty_images: a LinearLayout root, a nested CardItemBinding header, a ViewPager
 * and a CirclePageIndicator. Views are taken by findViewById, using ids named photosHeader,
 * photosPager and photosIndicator, and passed straight to the constructor. Nothing here connects
 * the indicator to the pager.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.CardItemBinding;
import dalrodex.today.R;
import dalrodex.today.ui.CirclePageIndicator;

/**
 * Binding of a fine's photos (layout fragment_penalty_images): the title panel, the pager and its
 * page dots.
 */
public final class FragmentPenaltyImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardItemBinding headerSection;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  private FragmentPenaltyImagesBinding(@NonNull LinearLayout root, @NonNull CardItemBinding headerSection,
      @NonNull ViewPager viewPager, @NonNull CirclePageIndicator pageIndicator) {
    this.root = root;
    this.headerSection = headerSection;
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPenaltyImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is returned detached and has no parent-generated layout
    // params.
    return bind(inflater.inflate(R.layout.fragment_penalty_images, null, false));
  }

  @NonNull
  public static FragmentPenaltyImagesBinding bind(@NonNull View rootView) {
    // Header, pager and indicator are passed to the constructor in field order.
    return new FragmentPenaltyImagesBinding((LinearLayout) rootView,
        CardItemBinding.bind(rootView.findViewById(R.id.photosHeader)),
        rootView.findViewById(R.id.photosPager), rootView.findViewById(R.id.photosIndicator));
  }
}
