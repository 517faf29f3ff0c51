/*
 * Binds the search-and-suggest layout: a LinearLayout root holding a close button, a
 * SearchInputView, a circular progress indicator and a RecyclerView for results. Both inflate
 * overloads end in bind, which looks up the four children in order and throws with the first
 * missing id. The ids here are snake_case resource names while the fields are camelCase, so a
 * renamed id in the layout must be matched in the R.id references in bind, not in the field names.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;
import ru.alneria.sdk.directory.SearchInputView;

public final class DgisSearchAndSuggestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dgisSearchCloseButton;

  /**
   * The view under this id must be a SearchInputView or a subclass; any other class fails with a
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final SearchInputView dgisSearchInputView;

  @NonNull
  public final CircularProgressIndicator dgisSearchLoadingIndicator;

  @NonNull
  public final RecyclerView dgisSearchResultsView;

  /**
   * Only bind calls this constructor, so all four fields are non-null once a binding exists.
   */
  private DgisSearchAndSuggestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton dgisSearchCloseButton, @NonNull SearchInputView dgisSearchInputView,
      @NonNull CircularProgressIndicator dgisSearchLoadingIndicator,
      @NonNull RecyclerView dgisSearchResultsView) {
    this.rootView = rootView;
    this.dgisSearchCloseButton = dgisSearchCloseButton;
    this.dgisSearchInputView = dgisSearchInputView;
    this.dgisSearchLoadingIndicator = dgisSearchLoadingIndicator;
    this.dgisSearchResultsView = dgisSearchResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisSearchAndSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSearchAndSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is applied through addView below, so a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_search_and_suggest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSearchAndSuggestLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Order matters only for the error: close button, input view, loading indicator, then results
    // list, so with both the indicator and the list missing the indicator id is reported.
    missingId: {
      id = R.id.dgis_search_close_button;
      ImageButton dgisSearchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchCloseButton == null) {
        break missingId;
      }

      id = R.id.dgis_search_input_view;
      SearchInputView dgisSearchInputView = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchInputView == null) {
        break missingId;
      }

      id = R.id.dgis_search_loading_indicator;
      // CircularProgressIndicator comes from Material Components, so the layout must use that
      // class here, not a framework ProgressBar.
      CircularProgressIndicator dgisSearchLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.dgis_search_results_view;
      RecyclerView dgisSearchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchResultsView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws a ClassCastException for any other root
      // class.
      return new DgisSearchAndSuggestLayoutBinding((LinearLayout) rootView,
          dgisSearchCloseButton, dgisSearchInputView, dgisSearchLoadingIndicator,
          dgisSearchResultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
