/*
 * Backs the screen shown when no card is active. At creation it reads the card-list result from
 * the order state and exposes two values: which card offer to show and the first promo banner. The
 * deeplink on that banner's first button is parsed once and kept in deeplinkUri. handleEvent
 * records an analytics metric for each screen event it recognises. On the issue-card event it also
 * publishes that URI through deeplinkFlow and then dismisses; cancel also dismisses.
 */
package app.payment

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.ui.AnalyticsDataEvent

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
    val _deeplinkFlow = MutableStateFlow<Event?>(null)
    val deeplinkFlow = _deeplinkFlow.asStateFlow()

    /** What the screen shows (LifecycleOwnerRef); no file tells this view model that the connection is lost. */
    val uiState = MutableStateFlow(NoActiveCardsUiState())

    /** Events the screen hands to the SDK's analytics; this view model tracks its own, so it sends none. */
    val analyticsEvent = MutableSharedFlow<AnalyticsDataEvent>()

    /** Errors that the screen collects and drops; none is sent. */
    val errors = MutableSharedFlow<Throwable>()

    init {
        // These casts must hold: params must be an OrderScreenStateHolder whose current state is a
        // ListOfCardsResult, and the session holder must be a PaymentState. Otherwise construction
        // throws ClassCastException.
        val state = (params as OrderScreenStateHolder).currentState().state as ListOfCardsResult
        // DEBIT_CARD only when the session's helper types include SPayHelpers.DEBIT_CARD; every
        // other case yields ERROR.
        _cardTypeState.value = when {
            (paymentHints.sessionHolder as PaymentState).helperTypes.contains(SPayHelpers.DEBIT_CARD) -> {
                CardOfferType.DEBIT_CARD
            }

            else -> {
                CardOfferType.ERROR
            }
        }

        // Only the first banner is used. When banners() is null or empty, bannerState and
        // deeplinkUri both stay null.
        val bannerData = state.listOfCardsResponseBody.banners()
            ?.firstOrNull()

        if (bannerData != null) {
            // Stays null when the banner has no buttons, or when its first button has no deeplink.
            deeplinkUri = bannerData
                .buttons
                ?.firstOrNull()
                ?.deeplink
                ?.let { link -> Uri.parse(link) }
            _bannerState.value = bannerData
        }
    }

    /**
     * Events not matched below return without tracking or navigation.
     */
    fun handleEvent(event: BaseDialogState) {
        when (event) {
            CancelEvent -> {
                analytics.track(
                    MetricEvent(
                        action = MetricAction.TOUCH_CANCEL,
                        view = ViewKind.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricActionType.TOUCH,
                    ),
                )
                navigator4.handleEvent(DismissCommand)
            }

            SuccessScreen.instance -> {
                // Set before DismissCommand, so deeplinkFlow already holds the link when the
                // dismiss is handled. The wrapped URI may be null.
                _deeplinkFlow.value = Event(deeplinkUri)
                analytics.track(
                    MetricEvent(
                        action = MetricAction.TOUCH_ISSUE_CARD,
                        view = ViewKind.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricActionType.TOUCH,
                    ),
                )
                navigator4.handleEvent(DismissCommand)
            }

            // Appear and disappear events only record lifecycle metrics; they never navigate.
            EmptyStateE -> {
                analytics.track(
                    MetricEvent(
                        action = MetricAction.LC_NO_ACTIVE_CARDS_VIEW_APPEARED,
                        view = ViewKind.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricActionType.LCStart,
                    ),
                )
            }

            DefaultHandler.instance -> {
                analytics.track(
                    MetricEvent(
                        action = MetricAction.LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED,
                        view = ViewKind.NO_ACTIVE_CARDS_VIEW,
                        actionType = MetricActionType.LCEnd,
                    ),
                )
            }

            else -> {
                return
            }
        }
    }

}
