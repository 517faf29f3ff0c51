/*
 * Binds the add-payment-method step under a FrameLayout root: a header view wrapped in
 * CardItemBinding, two row views kept as plain View, and a progress view. bind checks the four IDs
 * in order inside a labelled block and leaves through break missingId at the first absent one, so
 * the exception names that ID. Callers pass an already inflated root to bind.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binds the registration's add-payment-method step (layout fragment_add_payment_method): the
 * header row, the SberPay and bank-card rows and the loader.
 */
public final class FragmentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardItemBinding headerBinding;

  @NonNull
  public final View primaryCard;

  @NonNull
  public final View secondaryCard;

  @NonNull
  public final View progressBar;

  private FragmentAddPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull CardItemBinding headerBinding, @NonNull View primaryCard, @NonNull View secondaryCard,
      @NonNull View progressBar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerBinding;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is wrapped before the other lookups run, so this happens even if a later ID
      // turns out to be absent.
      CardItemBinding headerBinding = CardItemBinding.bind(headerView);

      id = R.id.primaryCard;
      View primaryCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }

      // Both rows and the progress view stay typed as View, so a caller that needs a widget API
      // casts them itself.
      id = R.id.secondaryCard;
      View secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAddPaymentMethodBinding((FrameLayout) rootView, headerBinding, primaryCard,
          secondaryCard, progressBar);
    }
    // This is reached only through break. id then holds the first ID not found, for example
    // R.id.secondaryCard when the header and the first row exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
