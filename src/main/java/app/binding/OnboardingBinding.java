/*
 * Binds the onboarding layout, a ConstraintLayout root with a ViewPager, a CirclePageIndicator, a
 * next button and an included card header. inflate builds the tree and hands it to bind. bind
 * resolves each child in order and throws, naming the first one it cannot find, so every public
 * field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;
import dalrodex.today.ui.CirclePageIndicator;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemBinding header;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ViewPager pager;

  private OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull CardItemBinding header,
      @NonNull CirclePageIndicator pageIndicator, @NonNull MaterialButton nextButton,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.header = header;
    this.pageIndicator = pageIndicator;
    this.nextButton = nextButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // nextButton is looked up under the primary_button id, the same id the action sheet binding
      // uses for its primary button.
      id = ResourceIds.primary_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.header_section;
      View header_section = ViewBindings.findChildViewById(rootView, id);
      if (header_section == null) {
        break missingId;
      }
      // The header view is bound through CardItemBinding.bind and stored as that binding.
      CardItemBinding header = CardItemBinding.bind(header_section);

      id = ResourceIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ResourceIds.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new OnboardingBinding((ConstraintLayout) rootView, header, pageIndicator, nextButton,
          pager);
    }
    // id is set before each lookup and every break follows an assignment, so the compiler accepts
    // id as assigned here and it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
