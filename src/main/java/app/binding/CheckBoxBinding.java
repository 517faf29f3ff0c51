/*
 * Binds a layout whose root is itself a CheckBox and exposes it through getRoot. Both inflate
 * overloads create the layout and then go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox root;

  private CheckBoxBinding(@NonNull CheckBox root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return root;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null view would pass the cast and leave root null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException here.
    return new CheckBoxBinding((CheckBox) rootView);
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_box, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The one-argument overload passes false, so it
      // never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
