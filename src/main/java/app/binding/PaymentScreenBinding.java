/*
 * Binds the payment screen, a ConstraintLayout root with a toolbar, a spacer, a progress bar, a
 * RecyclerView list, a message text and a PaymentView. Either inflate overload builds the tree and
 * calls bind. bind checks the six children in order and throws on the first missing one, so a
 * returned binding has all of them set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dalrodex.today.ui.PaymentView;

public final class PaymentScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final PaymentView paymentView;

  private PaymentScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
      @NonNull ProgressBar progress, @NonNull RecyclerView list, @NonNull TextView message,
      @NonNull MaterialToolbar toolbar, @NonNull PaymentView paymentView) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.progress = progress;
    this.list = list;
    this.message = message;
    this.toolbar = toolbar;
    this.paymentView = paymentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true triggers the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The list field is resolved from the payment_list id.
      id = R.id.payment_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The unchecked generic result is cast to the declared type at assignment, so a view of a
      // different class under this id gives a cast error instead of the missing-view error.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.payment_view;
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups, so a non-ConstraintLayout root with every
      // child present fails here.
      return new PaymentScreenBinding((ConstraintLayout) rootView, spacer, progress, list, message,
          toolbar, paymentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
