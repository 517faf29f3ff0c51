package payments;

import dalrodex.today.fragments.registration.card.AddPaymentMethodFragment;

/** Injection entry point of the registration's add-payment-method step; its Hilt base casts the fragment component to this. */
public interface AddPaymentMethodInjector {
    void injectFragment(AddPaymentMethodFragment fragment);
}
