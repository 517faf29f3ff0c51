/*
 * Has a single method that injects a PaymentMethodsFragment instance.
 */
package dalrodex.today.feature.paymentmethod.screen;

public interface PaymentMethodsFragmentComponent {
    void injectPaymentMethodsFragment(PaymentMethodsFragment paymentMethodsFragment);
}
