/*
 * Abstract screen base on BaseViewModel with two late-set fields; reading viewModel or
 * dismissAction before assignment throws UninitializedPropertyAccessException.
 */
package app.payment

abstract class BaseStateScreen(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    bnplSessionReset: BnplSessionReset,
    router: Router
) : BaseViewModel(presenterContext, paymentSessionHolder, router) {

    lateinit var viewModel: BaseViewModel
    lateinit var dismissAction: () -> Unit

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        event == NoopState.INSTANCE
    }
}
