/*
 * Binds fragment_proil_web_view: a FrameLayout root holding a WebView and a ProgressBar. inflate
 * can attach the root to a parent, and bind finds both children with requireViewById.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binding of the partner refuel page (layout fragment_proil_web_view): the web view and the progress
 * shown until the page reports that it started.
 */
public final class FragmentProilWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressView;

  private FragmentProilWebViewBinding(@NonNull FrameLayout root, @NonNull WebView webView,
      @NonNull ProgressBar progressView) {
    this.root = root;
    this.webView = webView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProilWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root is returned, while the parent
    // still supplies its layout params. Attaching then happens by hand.
    View root = inflater.inflate(R.layout.fragment_proil_web_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProilWebViewBinding bind(@NonNull View rootView) {
    // requireViewById throws IllegalArgumentException when no view has the id, so a missing
    // webView or progressView fails here rather than leaving a null field.
    return new FragmentProilWebViewBinding((FrameLayout) rootView, rootView.requireViewById(R.id.webView),
        rootView.requireViewById(R.id.progressView));
  }
}
