package app.payment

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class NoActiveCardsViewModel(
    presenterContext: PresenterContext,
    payStrategyHolder: PayStrategyHolder,
    bnplSessionReset: BnplSessionReset,
    val navigator4: Router,
    params: Params,
    paymentHints: PaymentHints,
) : BaseStateScreen(presenterContext, payStrategyHolder, bnplSessionReset, navigator4) {
    private val _cardTypeState = MutableStateFlow<CardOfferType?>(null)
    val cardTypeState = _cardTypeState.asStateFlow()

    private val _bannerState = MutableStateFlow<ListOfCardsResponseBody.PromoInfo.BannerData?>(null)
    val bannerState = _bannerState.asStateFlow()

    var deeplinkUri: Uri? = null
    val _deeplinkFlow = MutableStateFlow<Event<Uri?>?>(null)
    val deeplinkFlow = _deeplinkFlow.asStateFlow()

    /**
     * The card type is decided once at creation from the session's payment methods; only a debit
     * card offer is recognised, anything else becomes ERROR.
     */
    init {
        val state = (params as OrderScreenStateHolder).currentState().state as CardsState
        _cardTypeState.value = when {
            (paymentHints.paymentState as PaymentSession).paymentMethods.contains(SPayHelpers.DEBIT_CARD) -> {
                CardOfferType.DEBIT_CARD
            }

            else -> {
                CardOfferType.ERROR
            }
        }

        // Only the first banner is shown, and its first button's deeplink becomes the target; no
        // banners leaves both banner state and deeplink null.
        val bannerData = state.promo.banners()
            ?.firstOrNull()

        if (bannerData != null) {
            deeplinkUri = bannerData
                .buttons
                ?.firstOrNull()
                ?.deeplink
                ?.let { link -> Uri.parse(link) }
            _bannerState.value = bannerData
        }
    }

    /**
     * Maps screen events to analytics and navigation; unrecognised events are ignored.
     */
    fun handleEvent(event: BaseDialogState) {
        when (event) {
            CancelEvent -> {
                analytics.track(
                    MetricEvent(
                        action = UserAction.TOUCH_CANCEL,
                        view = ScreenView.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricType.TOUCH,
                    ),
                )
                (navigator4 as EventSender).send(DismissCommand)
            }

            SuccessScreen -> {
                // The deeplink is emitted before dismissal so the screen can open it; it may be
                // null when the banner had no button link.
                _deeplinkFlow.value = Event(deeplinkUri)
                analytics.track(
                    MetricEvent(
                        action = UserAction.TOUCH_ISSUE_CARD,
                        view = ScreenView.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricType.TOUCH,
                    ),
                )
                (navigator4 as EventSender).send(DismissCommand)
            }

            EmptyStateE -> {
                analytics.track(
                    MetricEvent(
                        action = UserAction.LC_NO_ACTIVE_CARDS_VIEW_APPEARED,
                        view = ScreenView.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricType.LCStart,
                    ),
                )
            }

            // Appear and disappear events only record lifecycle metrics and do not navigate.
            DefaultHandler -> {
                analytics.track(
                    MetricEvent(
                        action = UserAction.LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED,
                        view = ScreenView.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricType.LCEnd,
                    ),
                )
            }

            else -> {
                return
            }
        }
    }

}
