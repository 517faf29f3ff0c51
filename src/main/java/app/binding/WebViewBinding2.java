/*
 * Binds the web screen layout, rooted at a ConstraintLayout, to a progress bar, a nested
 * CardItemBinding header, the root again as contentLayout, and a WebView. inflate builds the views
 * from LayoutIds.webScreen and calls bind on the result. bind checks the progress bar, the header
 * and then the WebView in that order. It builds the header's binding as soon as its view is found,
 * and throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under ResourceIds.webHeaderPanel, not ResourceIds.headerPanel as in InputBinding, so the
   * header ids of the two layouts differ.
   */
  @NonNull
  public final CardItemBinding headerPanel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WebView webView;

  private WebViewBinding2(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull CardItemBinding headerPanel, @NonNull ConstraintLayout contentLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.headerPanel = headerPanel;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attaching to a non-null parent happens
    // below.
    View root = inflater.inflate(LayoutIds.webScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.webHeaderPanel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // Any exception from CardItemBinding.bind leaves the method before the WebView is searched.
      CardItemBinding binding_headerPanel = CardItemBinding.bind(headerPanel);

      // contentLayout is the root, cast before the WebView lookup, so a wrong root type throws
      // ClassCastException even if the WebView is missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding2((ConstraintLayout) rootView, progressBar, binding_headerPanel,
          contentLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
