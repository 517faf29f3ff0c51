/*
 * Binds the account restore layout. inflate inflates it and passes the root to bind. bind finds
 * five children through nested null checks: the header, the title and description texts, and the
 * restore and exit buttons. The result keeps them in final fields. If any child is absent, bind
 * throws with the name of the first missing id.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the account restore screen (layout activity_register_restore): header with title and
 * description, restore and exit buttons.
 */
public final class ActivityRegisterRestoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button exitButton;

  private ActivityRegisterRestoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Button restoreButton,
      @NonNull Button exitButton) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.restoreButton = restoreButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching is done separately and only
    // on request.
    View root = inflater.inflate(R.layout.activity_register_restore, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterRestoreBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a null check fails, control falls out of the
    // nesting with id naming that lookup.
    int id = R.id.header;
    LinearLayout header = ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.descriptionText;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
          id = R.id.restoreButton;
          Button restoreButton = ViewBindings.findChildViewById(rootView, id);
          if (restoreButton != null) {
            id = R.id.exitButton;
            Button exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton != null) {
              // Reached only when all five lookups succeed. The root cast assumes the layout's top
              // level is a LinearLayout.
              return new ActivityRegisterRestoreBinding((LinearLayout) rootView, header, titleText,
                  descriptionText, restoreButton, exitButton);
            }
          }
        }
      }
    }
    // Every failed null check ends here. Example: header and titleText found but descriptionText
    // absent leaves id at R.id.descriptionText, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
