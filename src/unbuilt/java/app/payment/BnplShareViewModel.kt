package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import spay.sdk.R
import spay.sdk.domain.model.PayStrategy

/**
 * Screen model for sharing a BNPL link.
 */
internal class BnplShareViewModel(
    context: PresenterContext,
    payStrategyHolder: PayStrategyHolder,
    private val navigator: Router,
    linkState: Params,
) : BaseViewModel(context, payStrategyHolder, navigator), PaymentSession {

    private val sessionId = payStrategyHolder.sessionIdFlow.asStateFlow()

    private val shareLink = MutableStateFlow<String?>(null)
    internal val shareLinkFlow = shareLink.asStateFlow()

    private val shareMessage = MutableStateFlow<Event<ResourceText>?>(null)
    internal val shareMessages = shareMessage.asStateFlow()

    /**
     * Sharing is enabled only when both the link and the session id are non-empty; null until
     * first observed.
     */
    val shareEnabled = combine(sessionId, shareLinkFlow) { id: String?, link: String? ->
        link?.isNotEmpty() == true && id.orEmpty().isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)


    init {
        // Throws if the params hold no ActionButtonState.
        shareLink.value = linkState.requireValue<ActionButtonState>().link
    }

    internal fun onEvent(destination: Destination) {
        when (destination) {
            DestinationHome -> {
                analytics.track(MetricEvent(
                    WebViewAction.TOUCH_BACK,
                    ViewKind.WEB_VIEW,
                    MetricEventType.TOUCH
                ))
                // Back returns to the parts screen in parts-only mode, otherwise to the order
                // screen.
                val event = if (holder.payStrategy is PayStrategy.PayWithPartsOnly) {
                    PartsBack
                } else ShowOrderScreenEvent(DefaultNavigator, false)
                navigator.handleEvent(event)
            }
            DefaultHolder -> {
                analytics.track(MetricEvent(
                    WebViewAction.TOUCH_SHARE,
                    ViewKind.WEB_VIEW,
                    MetricEventType.TOUCH
                ))
                // Without a link the share touch is tracked but no message is emitted.
                shareLinkFlow.value?.let {
                    shareMessage.value = Event(ResourceText.create(R.string.spay_bnpl_share_link_message, it))
                }
            }
            WebViewAppeared -> {
                analytics.track(MetricEvent(
                    WebViewAction.LC_WEB_VIEW_APPEARED,
                    ViewKind.WEB_VIEW,
                    MetricEventType.LC
                ))
            }
            WebViewDisappeared -> {
                analytics.track(MetricEvent(
                    WebViewAction.LC_WEB_VIEW_DISAPPEARED,
                    ViewKind.WEB_VIEW,
                    MetricEventType.LC
                ))
            }
        }
    }
}
