/*
 * Binds a search screen rooted in a FrameLayout, with an image, a filter row, a results
 * RecyclerView, a progress bar and a text input. bind looks these five up in that order from an
 * already inflated view. It either builds the binding or throws a NullPointerException naming the
 * first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout filterRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.progressView, which ActionsBinding and DetailsBinding read as a FrameLayout.
   * In this layout the view under it must be a ProgressBar, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchInput;

  private SearchListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout filterRow, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.filterRow = filterRow;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Any missing required child view leaves the block and reports its ID.
    int id;
    missingId: {
      id = R.id.searchImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.filterRow;
      LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The text input is checked last, so it is reported only if all four earlier views were
      // found.
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a FrameLayout or a subclass; a ConstraintLayout root, for instance,
      // throws ClassCastException here.
      return new SearchListBinding((FrameLayout) rootView, imageView, filterRow, recyclerView,
          progressBar, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
