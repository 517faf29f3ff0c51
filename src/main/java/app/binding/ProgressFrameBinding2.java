/*
 * Binds an already inflated view whose root is a FrameLayout to that root, exposed again as
 * content, and to a ProgressBar child under R.id.progressBar. It offers only bind, so the caller
 * supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

public final class ProgressFrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressFrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFrameBinding2 bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException even
    // when the bar exists.
    FrameLayout content = (FrameLayout) rootView;

    // The bar must be a descendant of the root; if it is absent, the exception names
    // R.id.progressBar's resource entry.
    int id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProgressFrameBinding2((FrameLayout) rootView, content, progressBar);
  }
}
