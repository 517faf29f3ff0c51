/*
 * Binds the plate-search sheet's text input, hint and submit button under a LinearLayout root.
 * bind finds the three IDs in a loop, throws on the first one missing, and then casts each found
 * view to its field type.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import dalrodex.today.R;

/** Binding of the plate-search sheet (layout bottom_sheet_search_car_plate). */
public final class BottomSheetSearchCarPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialButton submitButton;

  private BottomSheetSearchCarPlateBinding(@NonNull LinearLayout root,
      @NonNull TextInputEditText inputText, @NonNull TextView hintText,
      @NonNull MaterialButton submitButton) {
    this.root = root;
    this.inputText = inputText;
    this.hintText = hintText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetSearchCarPlateBinding bind(@NonNull View rootView) {
    // The order of this array fixes the indexes used below: 0 is the input, 1 the hint and 2 the
    // submit button. Adding a view means extending both this array and the constructor call.
    int[] ids = {R.id.searchCarPlateInput, R.id.searchCarPlateHint, R.id.searchCarPlateSubmit};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // It throws at the first absent ID, so IDs later in the array are never searched.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // These casts need the layout to give each ID the matching widget type. A mismatch throws
    // ClassCastException here.
    return new BottomSheetSearchCarPlateBinding((LinearLayout) rootView,
        (TextInputEditText) views[0], (TextView) views[1], (MaterialButton) views[2]);
  }
}
