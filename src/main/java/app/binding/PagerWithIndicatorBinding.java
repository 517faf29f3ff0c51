/*
 * Wraps the pager_with_indicator layout, whose ids come from LayoutIds and ResourceIds rather than
 * R. bind finds a nested header view and wraps it with CardItemBinding.bind, then finds a
 * CirclePageIndicator and a ViewPager, and casts the root to RelativeLayout. headerSection
 * therefore exposes a binding object, not a view, and the header's children are reached through
 * that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;
import dalrodex.today.ui.CirclePageIndicator;

public final class PagerWithIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardItemBinding headerSection;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  private PagerWithIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CardItemBinding headerSection, @NonNull CirclePageIndicator pageIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerWithIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerWithIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back, then adds it to parent only on request;
    // that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pager_with_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerWithIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.headerSection;
      // The header is fetched as a plain View. A null result exits before CardItemBinding.bind is
      // called, so that method never receives null from here.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // This runs before the indicator and pager lookups, so an exception thrown while binding the
      // header propagates unchanged and those two ids are never checked.
      CardItemBinding binding_headerSection = CardItemBinding.bind(headerSection);

      id = ResourceIds.pageIndicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PagerWithIndicatorBinding((RelativeLayout) rootView, binding_headerSection,
          pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
