/*
 * Binds fragment_country_list: a LinearLayout root, a nested CardItemBinding for toolbarPanel, an
 * EditText, an ImageView and a RecyclerView. bind looks them up in that order and stops at the
 * first id it cannot find. No listeners or adapters are attached here; the binding only hands out
 * the views.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binds the country list (layout fragment_country_list): the header row, the search field with its
 * clear icon and the list.
 */
public final class FragmentCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under R.id.toolbarPanel, so the panel's own children
   * are reached through it.
   */
  @NonNull
  public final CardItemBinding toolbarPanel;

  /**
   * The text field and the icon below are found independently; nothing in this binding links one
   * to the other.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultsList;

  private FragmentCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemBinding toolbarPanel, @NonNull EditText searchInput,
      @NonNull ImageView searchIcon, @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.toolbarPanel = toolbarPanel;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryListBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so that the code after the labeled block can report which one
    // failed.
    int id;
    missingId: {
      id = R.id.toolbarPanel;
      View toolbarPanelView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanelView == null) {
        break missingId;
      }
      // Made before the remaining three lookups, so it exists even if one of them fails
      // afterwards.
      CardItemBinding toolbarPanel = CardItemBinding.bind(toolbarPanelView);

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new FragmentCountryListBinding((LinearLayout) rootView, toolbarPanel, searchInput,
          searchIcon, resultsList);
    }
    // Only reached through a break; id then holds the first missing id, for example
    // R.id.searchIcon if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
