/*
 * Wraps the search_screen layout: a RelativeLayout root holding a toolbar, an EditText, a
 * LinearLayout container, three ImageViews and two RecyclerViews. Both inflate overloads end in
 * bind, which looks up eight children by id in a fixed order and builds the binding only when all
 * eight exist. Nothing is cached between calls, so every bind call searches the tree again and
 * returns a new binding object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;


public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters arrive in bind's lookup order, not field order. contentList and resultsList share a
   * type, so swapping them would still compile but attach each field to the other list.
   */
  private SearchScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearButton,
    @NonNull ImageView leadingIcon, @NonNull RecyclerView resultsList,
    @NonNull LinearLayout searchContainer, @NonNull EditText searchInput,
    @NonNull RecyclerView contentList, @NonNull ImageView trailingIcon,
    @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.leadingIcon = leadingIcon;
    this.resultsList = resultsList;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.contentList = contentList;
    this.trailingIcon = trailingIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the search_screen root instead of the parent. With attachToParent
    // true the root is then added to parent, which must be non-null for that call.
    View root = inflater.inflate(R.layout.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With both toolbar and clearButton absent, the message names clearButton, because it is
    // searched first and the block exits on that first null.
    missingId: {
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all eight lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than a missing-id message.
      return new SearchScreenBinding((RelativeLayout) rootView, clearButton, leadingIcon,
          resultsList, searchContainer, searchInput, contentList, trailingIcon, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
