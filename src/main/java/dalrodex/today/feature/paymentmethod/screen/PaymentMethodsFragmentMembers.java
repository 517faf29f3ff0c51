/*
 * Passes the given SPayGateway to the fragment's setSPayGateway setter and does nothing else.
 */
package dalrodex.today.feature.paymentmethod.screen;

import payment2.SPayGateway;

public final class PaymentMethodsFragmentMembers {
    public static void injectAndroidInjector(PaymentMethodsFragment instance, SPayGateway androidInjector) {
        instance.setSPayGateway(androidInjector);
    }
}
