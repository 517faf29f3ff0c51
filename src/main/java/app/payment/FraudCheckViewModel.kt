/*
 * Fraud-block screen model. It reads a FraudMonReview from the order screen state, publishes
 * header and decline texts through formState, and turns close and block-visibility events into
 * analytics, with close also routed onward.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FraudCheckViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    bnplSessionReset: BnplSessionReset,
    private val closeHandler: Router,
    params: Params,
) : BaseStateScreen(
    presenterContext,
    paymentSessionHolder,
    bnplSessionReset,
    closeHandler,
) {


    /**
     * Resolved once at construction by casting params and the current state value down to
     * FraudMonReview.
     */
    private val fraudRepository =
        ((params as OrderScreenStateHolder).stateFlow.value.state as FraudMonScreenState).content as FraudMonReview

    private val _formState = MutableStateFlow<ScreenData?>(null)
    /**
     * Exposes the same MutableStateFlow instance, so outside callers can also write to it.
     */
    val formState: MutableStateFlow<ScreenData?> get() = _formState


    /**
     * Loads the form texts once as soon as the view model exists, within viewModelScope.
     */
    init {
        viewModelScope.launch {
            getFormResters()
        }
    }

    /**
     * If fraudResult or formParameters is null, nothing is emitted and formState stays null.
     * Missing individual fields become empty strings.
     */
    suspend fun getFormResters() {
        fraudRepository.mode.fraudResult?.formParameters?.let { params ->
            _formState.emit(
                ScreenData(
                    header = params.header ?: "",
                    declineText = params.textDecline ?: "",
                    buttonDecline = params.buttonDeclineText ?: ""
                )
            )
        }
    }


    fun handleEvent(event: FraudCheckEvent) {
        when (event) {
            // Tracks the touch first and then asks closeHandler to close the SDK, so the metric is
            // recorded before the close event is dispatched.
            CloseClick -> {
                analytics.track(
                    MetricEvent(
                        action = MetricAction.TOUCH_CLOSE_SDK_BUTTON,
                        view = ViewKind.DENY_BLOCK_VIEW,
                        actionType = AnalyticsEvent2.TOUCH,
                    )
                )
                closeHandler.handleEvent(CloseSdk)
            }

            // Appear and disappear events only record LCStart or LCEnd metrics for DENY_BLOCK_VIEW
            // and cause no navigation.
            BlockViewAppeared -> {
                analytics.track(
                    MetricEvent(
                        action = MetricAction.LC_DENY_BLOCK_VIEW_APPEARED,
                        view = ViewKind.DENY_BLOCK_VIEW,
                        actionType = AnalyticsEvent2.LCStart
                    )
                )
            }

            BlockViewDisappeared -> {
                analytics.track(
                    MetricEvent(
                        action = MetricAction.LC_DENY_BLOCK_VIEW_DISAPPEARED,
                        view = ViewKind.DENY_BLOCK_VIEW,
                        actionType = AnalyticsEvent2.LCEnd
                    )
                )
            }
        }
    }
}
