/*
 * Backs a screen that shares a pay-in-parts link. It holds the current link and a share message,
 * and sends back, share and agreement-visibility events to analytics and navigation. The link
 * starts from the order screen state passed in, and handleUrl replaces it whenever the agreement
 * screen reports a new one. shareEnabled combines that link with the session id from the strategy
 * holder.
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import spay.sdk.R
import spay.sdk.domain.model.PayStrategy

internal class BnplShareViewModel(
    context: PresenterContext,
    private val payStrategyHolder: PayStrategyHolder,
    private val navigator: Router,
    linkState: Params,
) : BaseViewModel(context, payStrategyHolder, navigator), PaymentSession {

    /**
     * The holder must be a PaymentState, because this cast fails otherwise; the same cast is
     * repeated when Back is handled.
     */
    private val sessionId = (payStrategyHolder as PaymentState).sessionIdFlow.asStateFlow()

    private val shareLink = MutableStateFlow<String?>(null)
    val shareLinkFlow = shareLink.asStateFlow()

    private val shareMessage = MutableStateFlow<Event?>(null)
    internal val shareMessages = shareMessage.asStateFlow()

    /**
     * Sharing is enabled only when both the link and the session id are non-empty, so link "" with
     * id "abc" gives false. The value is null until the flow is first collected, and it is
     * computed only while someone collects it.
     */
    val shareEnabled = combine(sessionId, shareLinkFlow) { id: String?, link: String? ->
        link?.isNotEmpty() == true && id.orEmpty().isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)


    init {
        // linkState must be an OrderScreenStateHolder whose current state is an ActionButtonState,
        // which supplies the initial link.
        shareLink.value = ((linkState as OrderScreenStateHolder).currentState().state as ActionButtonState).link
    }

    internal fun onEvent(destination: Destination) {
        when (destination) {
            DestinationHome.instance -> {
                analytics.track(MetricEvent(
                    WebViewAction.TOUCH_BACK,
                    ViewKind.WEB_VIEW,
                    MetricEventType.TOUCH
                ))
                // Back leads to PartsBack when the strategy is parts-only; every other strategy
                // reopens the order screen.
                val event = if ((payStrategyHolder as PaymentState).getPayStrategy() is PayStrategy.PayWithPartsOnly) {
                    PartsBack
                } else ShowOrderScreenEvent(EmptyStateD, false)
                navigator.handleEvent(event)
            }
            DefaultHolder.instance -> {
                analytics.track(MetricEvent(
                    WebViewAction.TOUCH_SHARE,
                    ViewKind.WEB_VIEW,
                    MetricEventType.TOUCH
                ))
                // With no link, a share tap only logs the metric and emits no message.
                shareLinkFlow.value?.let {
                    // The link is passed as the single format argument of the share-message string
                    // resource.
                    shareMessage.value = Event(ResourceText(R.string.spay_bnpl_share_link_message, listOf(it)))
                }
            }
            AgreementShown -> {
                analytics.track(MetricEvent(
                    WebViewAction.LC_WEB_VIEW_APPEARED,
                    ViewKind.WEB_VIEW,
                    MetricEventType.LC
                ))
            }
            AgreementHidden -> {
                analytics.track(MetricEvent(
                    WebViewAction.LC_WEB_VIEW_DISAPPEARED,
                    ViewKind.WEB_VIEW,
                    MetricEventType.LC
                ))
            }
        }
    }

    /** The agreement screen hands on the link it was opened with: it becomes the link to share. */
    override fun handleUrl(url: String?) {
        shareLink.value = url
    }
}
