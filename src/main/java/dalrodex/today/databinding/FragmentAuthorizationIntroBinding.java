/*
 * Holds nine views of the sign-in intro layout under a FrameLayout root: two LinearLayouts, a logo
 * ImageView, a Button and five TextViews. The constructor fills each field with findViewById on
 * the root, and bind only casts and constructs. inflate inflates the layout detached and may add
 * the root to the parent before binding.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binds the sign-in intro screen (layout fragment_authorization_intro).
 */
public final class FragmentAuthorizationIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout formLayout;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final Button signInButton;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final TextView legalText;
  @NonNull
  public final TextView emailText;
  @NonNull
  public final TextView helpText;
  @NonNull
  public final TextView headerText;
  @NonNull
  public final TextView passwordText;

  private FragmentAuthorizationIntroBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // No null check follows these lookups. An ID absent from the layout leaves its field null
    // instead of failing at bind time.
    this.formLayout = rootView.findViewById(R.id.formLayout);
    this.logoImage = rootView.findViewById(R.id.logoImage);
    this.signInButton = rootView.findViewById(R.id.signInButton);
    this.headerLayout = rootView.findViewById(R.id.headerLayout);
    this.legalText = rootView.findViewById(R.id.legalText);
    // Each lookup result is cast to the field's type, so a layout giving one of these IDs another
    // widget type throws ClassCastException during construction.
    this.emailText = rootView.findViewById(R.id.emailText);
    this.helpText = rootView.findViewById(R.id.helpText);
    this.headerText = rootView.findViewById(R.id.headerText);
    this.passwordText = rootView.findViewById(R.id.passwordText);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does the attaching. parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_authorization_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationIntroBinding bind(@NonNull View rootView) {
    // A root of any type other than FrameLayout fails here with ClassCastException.
    return new FragmentAuthorizationIntroBinding((FrameLayout) rootView);
  }
}
