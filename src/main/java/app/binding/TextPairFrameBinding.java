/*
 * Wraps the text_pair_frame layout: inflate builds it unattached and optionally adds it to parent,
 * then bind casts the root to FrameLayout and constructs the binding, whose constructor fetches
 * both text views from that root.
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
 * Binds a frame with two texts side by side (layout text_pair_frame): a list row.
 */
public final class TextPairFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TextPairFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Both lookups run in the constructor, so bind does nothing beyond the cast, and the two ids
    // are searched only under this root.
    this.firstText = rootView.findViewById(R.id.firstText);
    this.secondText = rootView.findViewById(R.id.secondText);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_pair_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairFrameBinding bind(@NonNull View rootView) {
    return new TextPairFrameBinding((FrameLayout) rootView);
  }
}
