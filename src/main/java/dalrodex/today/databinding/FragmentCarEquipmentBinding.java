/*
 * Binds the equipment step's RecyclerView and its two MaterialButtons under a LinearLayout root.
 * bind requires all three in the order list, positive, negative, and throws a NullPointerException
 * naming the first ID it cannot find, so later IDs are not searched. The inflate overloads inflate
 * the layout detached, may attach it to a parent, and then call bind.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;

/**
 * Binding of the equipment step (layout fragment_car_equipment): the list, confirm and finish buttons.
 */
public final class FragmentCarEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  private FragmentCarEquipmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the caller gets an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. parent must therefore be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_car_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarEquipmentBinding bind(@NonNull View rootView) {
    // The list is checked first. If it is absent, the buttons are never looked up and the message
    // names recyclerView.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    // For example, with the list present but both buttons absent, the exception names
    // positiveButton, because negativeButton is not reached.
    MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, R.id.positiveButton);
    if (positiveButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.positiveButton));
    }
    MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, R.id.negativeButton);
    if (negativeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.negativeButton));
    }
    // All three children exist here. The cast to LinearLayout is the last point that can fail,
    // with ClassCastException for another root type.
    return new FragmentCarEquipmentBinding((LinearLayout) rootView, recyclerView, positiveButton, negativeButton);
  }
}
