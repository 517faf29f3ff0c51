/*
 * Binds the fragment_cbr layout's FrameLayout root and four children. The child with id statusBar
 * is wrapped in its own CardItemBinding, so its inner views are reached through that nested
 * object. Only bind is offered here, so callers inflate the layout themselves and pass its root.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binds the document-check step (layout fragment_cbr): the header row, the frame the step's intro is
 * added to, the continue button and the loader.
 */
public final class FragmentCbrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding created by CardItemBinding.bind from the view found under R.id.statusBar.
   */
  @NonNull
  public final CardItemBinding statusBar;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View bottomFrame;

  private FragmentCbrBinding(@NonNull FrameLayout rootView, @NonNull CardItemBinding statusBar,
      @NonNull FrameLayout topFrame, @NonNull TextView headerText, @NonNull View bottomFrame) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.topFrame = topFrame;
    this.headerText = headerText;
    this.bottomFrame = bottomFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbrBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched for. When a lookup breaks out of the labeled
    // block, the code after the block can therefore name exactly that id in the exception.
    int id;
    missingId: {
      id = R.id.statusBar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.topFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.bottomFrame;
      View bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }
      // The nested CardItemBinding is built only here, after all four lookups have succeeded.
      return new FragmentCbrBinding((FrameLayout) rootView, CardItemBinding.bind(statusBarView),
          topFrame, headerText, bottomFrame);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
