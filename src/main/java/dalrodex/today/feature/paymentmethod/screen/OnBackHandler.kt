/*
 * No-argument callback that calls navigateBack on the held fragment.
 */
package dalrodex.today.feature.paymentmethod.screen

internal class OnBackHandler(private val receiver: PaymentMethodsFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateBack()
    }
}
