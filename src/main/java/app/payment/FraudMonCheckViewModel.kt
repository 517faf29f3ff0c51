/*
 * Backs the fraud-monitoring deny screen: it reads the review content from the order screen state,
 * publishes the dialog texts, and turns deny-view events into analytics and navigation. The
 * constructor requires a particular state shape, and the init block then pushes the form texts
 * into dialogState, which the screen observes.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FraudMonCheckViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    bnplSessionReset: BnplSessionReset,
    val navigator: Router,
    state: Params
) : BaseStateScreen(
    presenterContext = presenterContext,
    paymentSessionHolder = paymentSessionHolder,
    bnplSessionReset = bnplSessionReset,
    router = navigator
) {

    /**
     * Throws at construction unless the state is an OrderScreenStateHolder whose current state is
     * a FraudMonScreenState holding FraudMonReview content.
     */
    val fraudCheckState: FraudMonReview =
        ((state as OrderScreenStateHolder).currentState().state as FraudMonScreenState).content as FraudMonReview

    /**
     * Stays null until form parameters are published, so observers see no dialog when the fraud
     * result has none.
     */
    val dialogState = MutableStateFlow<ScreenData?>(null)

    /**
     * Declared after both properties so fraudCheckState is set before the coroutine reads it.
     */
    init {
        viewModelScope.launch {
            publishFormParameters()
        }
    }

    suspend fun publishFormParameters() {
        // A missing fraud result or missing form parameters emits nothing. Each missing text field
        // below becomes an empty string.
        val formParameters = fraudCheckState.mode.fraudResult?.formParameters ?: return
        dialogState.emit(
            ScreenData(
                header = formParameters.header ?: "",
                declineText = formParameters.textDecline ?: "",
                buttonDecline = formParameters.buttonDeclineText ?: ""
            )
        )
    }

    fun handleEvent(event: ScreenEvent) {
        // Any event that is not a DenyViewEvent throws here.
        when (event as DenyViewEvent) {
            DenyPaymentMethodsClicked -> {
                analytics.track(
                    MetricEvent(
                        MetricAction.TOUCH_TO_PAYMENT_METHODS_BUTTON,
                        ViewKind.DENY_VIEW,
                        MetricActionType.TOUCH
                    )
                )
                // The metric is tracked before navigation, so the tap is recorded even if the
                // router leaves this screen.
                navigator.handleEvent(NavigateToPaymentMethods)
            }
            DenyViewAppeared -> {
                analytics.track(
                    MetricEvent(
                        MetricAction.LC_DENY_VIEW_APPEARED,
                        ViewKind.DENY_VIEW,
                        MetricActionType.LCStart
                    )
                )
            }
            DenyViewDisappeared -> {
                analytics.track(
                    MetricEvent(
                        MetricAction.LC_DENY_VIEW_DISAPPEARED,
                        ViewKind.DENY_VIEW,
                        MetricActionType.LCEnd
                    )
                )
            }
            else -> {}
        }
    }
}
