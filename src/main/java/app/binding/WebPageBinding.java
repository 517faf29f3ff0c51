/*
 * Binds a web page layout whose root is a FrameLayout: bind wraps the included toolbar found under
 * panelFrame with ProgressFrameBinding2.bind, reuses the root as webContainer and requires a
 * WebView with id webView. webContainer and getRoot() are the same object.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ProgressFrameBinding2 toolbarPanel;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webView;

  private WebPageBinding(
      @NonNull FrameLayout rootLayout,
      @NonNull ProgressFrameBinding2 toolbarPanel,
      @NonNull FrameLayout webContainer,
      @NonNull WebView webView
  ) {
    this.rootLayout = rootLayout;
    this.toolbarPanel = toolbarPanel;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  public @NonNull FrameLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull WebPageBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.panelFrame;
      // Typed as plain View because it is only passed on to ProgressFrameBinding2.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ProgressFrameBinding2 toolbarPanel = ProgressFrameBinding2.bind(toolbar);

      // The root frame itself serves as the web container.
      FrameLayout webContainer = (FrameLayout) rootView;
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // webContainer and the first argument are the same root, so the root must be a FrameLayout;
      // otherwise the cast above throws before the WebView lookup.
      return new WebPageBinding((FrameLayout) rootView, toolbarPanel, webContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
