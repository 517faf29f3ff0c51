/*
 * Gives typed access to a search screen's views: bind receives an inflated LinearLayout root,
 * looks up the search icon, input, an included toolbar, results container, progress bar and
 * results list, and hands them to the private constructor. The toolbar is an included layout, so
 * its found view is wrapped with CardItemBinding.bind. Instances exist only through bind, which
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * A LinearLayout found by id under the root, separate from rootLayout even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final CardItemBinding toolbarPanel;

  /**
   * The RecyclerView is only located here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView resultsList;

  private SearchListBinding2(
      @NonNull LinearLayout rootLayout,
      @NonNull ProgressBar loadingBar,
      @NonNull ImageView searchIcon,
      @NonNull EditText searchInput,
      @NonNull LinearLayout resultsContainer,
      @NonNull CardItemBinding toolbarPanel,
      @NonNull RecyclerView resultsList
  ) {
    this.rootLayout = rootLayout;
    this.loadingBar = loadingBar;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.resultsContainer = resultsContainer;
    this.toolbarPanel = toolbarPanel;
    this.resultsList = resultsList;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootLayout;
  }

  public static @NonNull SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the results container is checked, so the toolbar binding is built even when a
      // later lookup fails and the method throws.
      CardItemBinding toolbarPanel = CardItemBinding.bind(toolbar);

      id = R.id.resultsContainer;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which differs from the lookup order; the root must
      // be a LinearLayout or the cast throws.
      return new SearchListBinding2((LinearLayout) rootView, loadingBar, searchIcon, searchInput,
          resultsContainer, toolbarPanel, resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
