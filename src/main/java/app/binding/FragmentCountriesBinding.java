/*
 * Binds the phone sign-in's country list under a LinearLayout root. The constructor looks up an
 * image, the search input, the RecyclerView and a progress bar by id. inflate creates the layout
 * unattached, adds it when asked and then binds it; bind wraps a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;

/**
 * Binds the phone sign-in's country list (layout fragment_countries).
 */
public final class FragmentCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this. Each lookup runs once here, so the fields keep whatever findViewById
   * returned at binding time.
   */
  private FragmentCountriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.imageView = rootView.findViewById(R.id.imageView);
    this.searchInput = rootView.findViewById(R.id.searchInput);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.progressBar = rootView.findViewById(R.id.progressBar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; any other type throws a
    // ClassCastException.
    return new FragmentCountriesBinding((LinearLayout) rootView);
  }
}
