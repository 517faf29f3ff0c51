/*
 * Assigns the given SPayGateway directly to the bottom sheet's componentFactory field and does
 * nothing else.
 */
package dalrodex.today.feature.paymentmethod.screen;

import payment2.SPayGateway;

public final class ChoosePaymentMethodBottomSheetMembers {
    public static void injectAndroidInjector(ChoosePaymentMethodBottomSheet instance, SPayGateway androidInjector) {
        instance.componentFactory = androidInjector;
    }
}
