/*
 * Looks up the address search sheet's thirteen child views by id and keeps them in final fields.
 * bind checks them one by one in constructor order. At the first absent id it hands off to
 * missing, which throws NullPointerException naming that id. Only when all are present is the
 * binding built. The root is kept as a plain View, so any root class is accepted.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dalrodex.today.R;

/** Binding of {@code fragment_choose_fix_address}: the address search sheet. */
public final class FragmentChooseFixAddressBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, so bind never casts the root and any root view class
   * works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so the layout may use any view class for this id; only its presence is
   * checked.
   */
  @NonNull
  public final View closeIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final View filterIcon;

  @NonNull
  public final View clearIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Private; bind is the only way in, and it passes only non-null views.
   */
  private FragmentChooseFixAddressBinding(@NonNull View rootView,
      @NonNull TextView titleText,
      @NonNull View closeIcon,
      @NonNull TextView hintText,
      @NonNull ImageView searchIcon,
      @NonNull EditText inputField,
      @NonNull View filterIcon,
      @NonNull View clearIcon,
      @NonNull TextView emptyText,
      @NonNull TextView statusText,
      @NonNull TextView countText,
      @NonNull RecyclerView resultList,
      @NonNull LinearLayout resultsLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.hintText = hintText;
    this.searchIcon = searchIcon;
    this.inputField = inputField;
    this.filterIcon = filterIcon;
    this.clearIcon = clearIcon;
    this.emptyText = emptyText;
    this.statusText = statusText;
    this.countText = countText;
    this.resultList = resultList;
    this.resultsLayout = resultsLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFixAddressBinding bind(@NonNull View rootView) {
    // Holds the id being checked. Each lookup assigns it inline, so missing reports exactly the id
    // that failed.
    int id;
    TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.titleText);
    if (titleText == null) {
      // missing always throws. Returning its result only lets the compiler accept this exit from a
      // method that must return a binding.
      return missing(rootView, id);
    }
    View closeIcon = ViewBindings.findChildViewById(rootView, id = R.id.closeIcon);
    if (closeIcon == null) {
      return missing(rootView, id);
    }
    TextView hintText = ViewBindings.findChildViewById(rootView, id = R.id.hintText);
    if (hintText == null) {
      return missing(rootView, id);
    }
    ImageView searchIcon = ViewBindings.findChildViewById(rootView, id = R.id.searchIcon);
    if (searchIcon == null) {
      return missing(rootView, id);
    }
    // The view must be an EditText. A different class with this id fails with ClassCastException
    // at this assignment, not with the missing-view error.
    EditText inputField = ViewBindings.findChildViewById(rootView, id = R.id.inputField);
    if (inputField == null) {
      return missing(rootView, id);
    }
    View filterIcon = ViewBindings.findChildViewById(rootView, id = R.id.filterIcon);
    if (filterIcon == null) {
      return missing(rootView, id);
    }
    View clearIcon = ViewBindings.findChildViewById(rootView, id = R.id.clearIcon);
    if (clearIcon == null) {
      return missing(rootView, id);
    }
    TextView emptyText = ViewBindings.findChildViewById(rootView, id = R.id.emptyText);
    if (emptyText == null) {
      return missing(rootView, id);
    }
    TextView statusText = ViewBindings.findChildViewById(rootView, id = R.id.statusText);
    if (statusText == null) {
      return missing(rootView, id);
    }
    TextView countText = ViewBindings.findChildViewById(rootView, id = R.id.countText);
    if (countText == null) {
      return missing(rootView, id);
    }
    // Must be a RecyclerView. The binding only finds it; setting an adapter or layout manager is
    // left to the caller.
    RecyclerView resultList = ViewBindings.findChildViewById(rootView, id = R.id.resultList);
    if (resultList == null) {
      return missing(rootView, id);
    }
    LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id = R.id.resultsLayout);
    if (resultsLayout == null) {
      return missing(rootView, id);
    }
    TextView footerText = ViewBindings.findChildViewById(rootView, id = R.id.footerText);
    if (footerText == null) {
      return missing(rootView, id);
    }
    // Reached only when all thirteen lookups found a view. The root is passed uncast.
    return new FragmentChooseFixAddressBinding(rootView, titleText, closeIcon, hintText, searchIcon, inputField, filterIcon, clearIcon, emptyText, statusText, countText, resultList, resultsLayout, footerText);
  }

  private static FragmentChooseFixAddressBinding missing(View rootView, int id) {
    // The message uses the resource name, package:id/name, so the failing id is readable without
    // its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
