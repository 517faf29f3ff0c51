/*
 * Wraps the single_text_frame layout: inflate builds it unattached and optionally adds it to
 * parent, then bind casts the root to FrameLayout and constructs the binding, whose constructor
 * looks up the one text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;

/**
 * Binds a frame with one text (layout single_text_frame): a list's group title.
 */
public final class SingleTextFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private SingleTextFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.text = rootView.findViewById(R.id.text);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the frame itself; a true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.single_text_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextFrameBinding bind(@NonNull View rootView) {
    return new SingleTextFrameBinding((FrameLayout) rootView);
  }
}
