/*
 * Binds a screen rooted at a ConstraintLayout that holds a WebView, a progress bar, text views, an
 * input field, a list layout and a nested card-item footer. bind resolves the seven children in
 * order and binds the footer as a CardItemBinding. It throws on the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * A nested binding. footer.getRoot is the ConstraintLayout found under webViewFooter, distinct
   * from this binding's root.
   */
  @NonNull
  public final CardItemBinding footer;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull EditText inputField,
      @NonNull LinearLayout listLayout, @NonNull CardItemBinding footer,
      @NonNull TextView captionView, @NonNull WebView webView) {
    this.root = root;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.inputField = inputField;
    this.listLayout = listLayout;
    this.footer = footer;
    this.captionView = captionView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Names the pending lookup. A break at any check leaves it at that view's id for the message.
    int id;
    missingId: {
      id = R.id.webViewProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webViewInput;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.webViewListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.webViewFooter;
      // Fetched as a plain View. The ConstraintLayout type is enforced by the cast inside
      // CardItemBinding.bind.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Failures inside the footer escape as CardItemBinding's own exception, for example one
      // naming cardItemLabel. This happens before the caption or WebView are checked.
      CardItemBinding footer = CardItemBinding.bind(footerView);

      id = R.id.webViewCaption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.webView;
      // Looked up last, so a missing footer child or caption is reported even when the WebView is
      // also absent.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All seven children were found. rootView must be a ConstraintLayout, or this cast throws.
      return new WebViewBinding((ConstraintLayout) rootView, progressBar, titleView, inputField,
          listLayout, footer, captionView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
