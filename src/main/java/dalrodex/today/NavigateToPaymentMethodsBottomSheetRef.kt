/*
 * A function value for navigateToPaymentMethodsBottomSheet; the nullable second string and the
 * tariff type pass through unchanged, in order.
 */
package dalrodex.today

import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

internal class NavigateToPaymentMethodsBottomSheetRef(private val activity: MainActivity) : (String, String?, TariffTypeForPayment) -> Unit {
    override fun invoke(a: String, b: String?, c: TariffTypeForPayment) {
        activity.navigateToPaymentMethodsBottomSheet(a, b, c)
    }
}
