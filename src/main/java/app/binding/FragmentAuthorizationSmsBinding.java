/*
 * Binds the SMS code screen under a FrameLayout root. The constructor looks up the list, caption,
 * input field, title and web view by id. It also wraps the included footer view as an
 * AuthSmsFooterBinding, so callers reach the footer's button through footer.button. inflate builds
 * the layout unattached, adds it when asked and then binds it; bind alone wraps a view that is
 * already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;

/**
 * Binds the SMS code screen (layout fragment_authorization_sms); footer is the included auth_sms_footer.
 */
public final class FragmentAuthorizationSmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AuthSmsFooterBinding footer;

  /**
   * Only bind calls this. Each lookup runs once here, so the fields keep the views found at
   * binding time.
   */
  private FragmentAuthorizationSmsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.listLayout = rootView.findViewById(R.id.listLayout);
    this.captionView = rootView.findViewById(R.id.captionView);
    this.inputField = rootView.findViewById(R.id.inputField);
    this.titleView = rootView.findViewById(R.id.titleView);
    this.webView = rootView.findViewById(R.id.webView);
    // The view under R.id.footer goes to AuthSmsFooterBinding.bind, which casts it to a
    // FrameLayout. The included layout's root must therefore be a FrameLayout.
    this.footer = AuthSmsFooterBinding.bind(rootView.findViewById(R.id.footer));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_authorization_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationSmsBinding bind(@NonNull View rootView) {
    return new FragmentAuthorizationSmsBinding((FrameLayout) rootView);
  }
}
