/*
 * Binds the search input control layout, a LinearLayout holding a cancel image, an EditText and a
 * voice button, to typed final fields. inflate builds the layout detached, adds it to the parent
 * if asked, then calls bind, which looks up each child by id and throws with the first missing
 * id's resource name. The binding keeps no state beyond these view references.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisSearchInputControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageView, not an ImageButton, so the layout may use either class for this id, but
   * the voice button below must be an ImageButton.
   */
  @NonNull
  public final ImageView cancelButtonImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageButton voiceButtonImageButton;

  /**
   * Reached only through bind, so each field has passed its null check.
   */
  private DgisSearchInputControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButtonImageView, @NonNull EditText searchEditText,
      @NonNull ImageButton voiceButtonImageButton) {
    this.rootView = rootView;
    this.cancelButtonImageView = cancelButtonImageView;
    this.searchEditText = searchEditText;
    this.voiceButtonImageButton = voiceButtonImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisSearchInputControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSearchInputControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_search_input_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSearchInputControlBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run cancel, text field, voice, so the error names the earliest missing one; with the
    // text field and voice button both absent, only the text field is reported.
    missingId: {
      id = R.id.cancelButtonImageView;
      ImageView cancelButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonImageView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.voiceButtonImageButton;
      ImageButton voiceButtonImageButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButtonImageButton == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root class throws a ClassCastException.
      return new DgisSearchInputControlBinding((LinearLayout) rootView, cancelButtonImageView,
          searchEditText, voiceButtonImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
