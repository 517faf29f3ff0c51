/*
 * Holds the phone step's views under a LinearLayout root, with the toolbar block kept as a nested
 * ToolbarSection that holds its FrameLayout and back ImageButton. The constructor reads every
 * field through findViewById on the root with no presence check, and ToolbarSection does the same
 * below its own root. bind casts and constructs. inflate inflates the layout detached and may add
 * the result to the parent.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binds the sign-in phone screen (layout fragment_authorization_phone); toolbarSection is the
 * toolbar block with its back button.
 */
public final class FragmentAuthorizationPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ToolbarSection toolbarSection;
  @NonNull
  public final LinearLayout header;
  @NonNull
  public final TextView hint;
  @NonNull
  public final EditText input;
  @NonNull
  public final TextView submit;
  @NonNull
  public final Button subtitle;
  @NonNull
  public final Button titleView;

  private FragmentAuthorizationPhoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The toolbar view is found first, and then the ToolbarSection constructor searches it for the
    // back button. If the toolbar ID is absent, the null passed in makes that inner findViewById
    // throw a NullPointerException.
    this.toolbarSection = new ToolbarSection(rootView.findViewById(R.id.toolbarSection));
    this.header = rootView.findViewById(R.id.header);
    this.hint = rootView.findViewById(R.id.hint);
    this.input = rootView.findViewById(R.id.input);
    this.submit = rootView.findViewById(R.id.submit);
    this.subtitle = rootView.findViewById(R.id.subtitle);
    // submit is typed TextView, while subtitle and titleView are typed Button. The layout must use
    // those types for the same IDs, or these assignments throw ClassCastException.
    this.titleView = rootView.findViewById(R.id.titleView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then optionally added with addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authorization_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationPhoneBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException before any field is read.
    return new FragmentAuthorizationPhoneBinding((LinearLayout) rootView);
  }

  /** The toolbar block of the screen. */
  public static final class ToolbarSection {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageButton backButton;

    /**
     * The search runs only below the toolbar root, so the back button must sit inside that block
     * to be found.
     */
    ToolbarSection(@NonNull FrameLayout root) {
      this.root = root;
      this.backButton = root.findViewById(R.id.backButton);
    }
  }
}
