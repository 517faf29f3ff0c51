/*
 * Holds typed references to the views of a search panel rooted in a ConstraintLayout: an input
 * field, five icons, a results container and list, and seven text views. bind finds each view by
 * R.id in a fixed order and throws naming the first ID it cannot find. Otherwise it builds a
 * holder whose fields never change. Callers read the public fields after bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * The fields are public and final, so callers can use the bound views but cannot replace them.
 */
public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  /**
   * Stores the sixteen views without checking them; the constructor is private, so only bind,
   * which has already checked each view, can call it.
   */
  private SearchPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText inputField,
      @NonNull ImageView clearIcon, @NonNull ImageView searchIcon, @NonNull ImageView filterIcon,
      @NonNull ImageView sortIcon, @NonNull ImageView closeIcon,
      @NonNull LinearLayout resultsLayout, @NonNull RecyclerView resultList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull TextView emptyText, @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.filterIcon = filterIcon;
    this.sortIcon = sortIcon;
    this.closeIcon = closeIcon;
    this.resultsLayout = resultsLayout;
    this.resultList = resultList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout that holds every ID below. The first absent ID aborts
   * binding: for example, a missing resultList throws naming R.id.resultList, and the seven
   * text-view lookups are skipped.
   */
  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error at the end.
    int id;
    missingId: {
      // The input field uses the searchInputField ID, not an ID matching its field name.
      id = R.id.searchInputField;
      // The generic lookup casts to EditText at this assignment, so a view of another type with
      // this ID throws ClassCastException here.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // sortIcon is found by the rightIcon ID, so the sort view in this layout must carry that ID.
      id = R.id.rightIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.resultsLayout;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The title and subtitle are found by searchTitleText and searchSubtitleText.
      id = R.id.searchTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new SearchPanelBinding((ConstraintLayout) rootView, inputField, clearIcon, searchIcon,
          filterIcon, sortIcon, closeIcon, resultsLayout, resultList, titleText, subtitleText,
          countText, emptyText, hintText, statusText, footerText);
    }
    // id here is always the ID of the first failed lookup, because every break leaves it
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
