/*
 * Gives typed access to the SMS footer layout: its FrameLayout root and the button inside it.
 * There are two ways in: inflate builds the view and then binds it, while bind wraps a view that
 * is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;

/**
 * Binds the SMS code screen's footer (layout auth_sms_footer): its one button.
 */
public final class AuthSmsFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  private AuthSmsFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The button is looked up once, when the binding is built, so this field keeps the view found
    // at that moment.
    this.button = rootView.findViewById(R.id.button);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSmsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated against parent without attaching, so it gets that parent's layout
    // params. A true attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.auth_sms_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSmsFooterBinding bind(@NonNull View rootView) {
    // The cast requires the footer's root view to be a FrameLayout; any other root type throws a
    // ClassCastException here.
    return new AuthSmsFooterBinding((FrameLayout) rootView);
  }
}
