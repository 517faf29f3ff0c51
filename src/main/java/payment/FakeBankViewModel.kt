package payment

import app.payment.BaseViewModel
import app.payment.PaymentSessionHolder
import app.payment.PresenterContext
import app.payment.Router
import kotlinx.coroutines.flow.MutableSharedFlow
import spay.ui.ViewState

/**
 * The view model of the SDK's stand-in bank screen (spay.ui.FakeBankFragment), which no file holds: it
 * has what the screen reads, its state. What gives the state is in no file, and the SDK's screens are
 * never opened (the SPaySdkApp stand-in opens none).
 */
internal class FakeBankViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    router: Router,
) : BaseViewModel(presenterContext, paymentSessionHolder, router) {
    /** The screen's state: [ViewState.Success] closes the task. */
    val uiState = MutableSharedFlow<ViewState>()
}
