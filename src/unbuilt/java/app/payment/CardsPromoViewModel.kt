/*
 * Drives a helpers and promo screen. At construction it builds banner items from the promo state's
 * token and hint items from PaymentHints, while the card and parts state are derived from the
 * current pay strategy. UI actions log analytics and may close the screen, open the profile, emit
 * a deeplink, or switch the payment strategy to parts-only before navigating. cardsFlow feeds both
 * partsFlow and cardsState once its first non-null value arrives.
 */
package app.payment

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.PayStrategy

internal class CardsPromoViewModel(
    context: PresenterContext,
    payStrategyHolder: PayStrategyHolder,
    sessionReset: BnplSessionReset,
    private val navigator: Router,
    private val cardsSource: Params,
    hints: PaymentHints,
    paymentState2: PaymentState2,
    private val strategyRouter: FeatureFlags
) : BaseStateScreen(context, payStrategyHolder, sessionReset, navigator) {

    /**
     * mapLatest drops extraction for an older strategy when a newer one arrives. Eagerly starts
     * collecting at once, so the value is ready before any subscriber, and it starts as null.
     */
    private val cardsFlow = payStrategyHolder.payStrategyFlow.mapLatest(ListOfCardsExtractor())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val bannersState = MutableStateFlow<List<HelperItem>>(emptyList())

    internal val banners = bannersState.asStateFlow()

    private val promoItemsState = MutableStateFlow<List<HelperItem>>(emptyList())

    internal val promoItems = promoItemsState.asStateFlow()

    private val deeplinkState = MutableStateFlow<Event<Uri>?>(null)

    internal val deeplink: StateFlow<Event<Uri>?> = deeplinkState.asStateFlow()

    /**
     * filterNotNull hides the initial null from PartsFlow. WhileSubscribed runs it only while it
     * is collected, and it reads null until then.
     */
    val partsFlow = PartsFlow(cardsFlow.filterNotNull(), paymentState2).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val cardsState = CardsStateFlow(cardsFlow.filterNotNull(), this)

    init {
        // The PromoState is read from cardsSource here and read again when the profile is opened.
        val state = cardsSource.requireValue<PromoState>()
        // Debit-card banners are dropped first, so the size check below counts only the kept ones.
        // If banners() returns null, the banner list stays empty.
        state.token.banners()?.filter { it.type != SPayHelpers.DEBIT_CARD.tag }?.let { vs ->
            bannersState.value = bannersState.value + vs.map {
                // Branch order matters: a lone banner always takes the single layout, even when it
                // is BNPL. Two kept banners, one BNPL and one other, give a MerchantItem plus a
                // HelperBannerItem. A debit card plus one other banner leaves one banner, so it
                // gets the single layout.
                when {
                    vs.size == 1 -> {
                        // The deeplink comes from the first button only, and is empty when there
                        // are no buttons.
                        SingleHelperBannerItem(
                            header = it.header.orEmpty(),
                            text = it.text.orEmpty(),
                            deeplink = it.buttons?.firstOrNull()?.deeplink.orEmpty(),
                            iconUrl = it.iconUrl.orEmpty(),
                            number = it.type
                        )
                    }
                    it.type == SPayHelpers.BNPL.tag -> {
                        MerchantItem(
                            header = it.header.orEmpty(),
                            text = it.text.orEmpty(),
                            deeplink = it.buttons?.firstOrNull()?.deeplink.orEmpty(),
                            iconUrl = it.iconUrl.orEmpty(),
                            number = it.type
                        )
                    }
                    else -> {
                        HelperBannerItem(
                            header = it.header.orEmpty(),
                            text = it.text.orEmpty(),
                            deeplink = it.buttons?.firstOrNull()?.deeplink.orEmpty(),
                            iconUrl = it.iconUrl.orEmpty(),
                            number = it.type
                        )
                    }
                }
            }
        }
        // Hint items replace promoItems and keep only priority and text.
        promoItemsState.value = hints.updateData().map {
            HintHelperItem(
                priority = it.priority,
                text = it.text,
            )
        }
    }

    internal fun onAction(action: CardsAction) {
        when (action) {
            EmptyStateA -> {
                // AppendLastElement runs only when hint items exist. It is launched in
                // viewModelScope, so it is cancelled with the view model.
                if (promoItemsState.value.isNotEmpty()) {
                    viewModelScope.launch {
                        AppendLastElement(this@CardsPromoViewModel)()
                    }
                }
            }
            EmptyStateSection -> {
                analytics.track(MetricEvent(MetricAction.LC_HELPERS_VIEW_APPEARED, ViewKind.HELPERS_VIEW, MetricEventType.LCStart))
            }
            HelpersViewDisappeared -> {
                analytics.track(MetricEvent(MetricAction.LC_HELPERS_VIEW_DISAPPEARED, ViewKind.HELPERS_VIEW, MetricEventType.LCEnd))
            }
            CancelClick -> {
                analytics.track(MetricEvent(MetricAction.TOUCH_CANCEL, ViewKind.HELPERS_VIEW, MetricEventType.TOUCH))
                navigator.handleEvent(CloseScreen)
            }
            OpenProfile -> {
                val promo = cardsSource.requireValue<PromoState>()
                navigator.handleEvent(ShowUserProfile(ProfileMode(promo.token)))
            }
            is OnHelperBannerClickedEvent -> {
                // A non-empty name takes priority: it is parsed as the deeplink and the screen
                // closes. The BNPL branch is reached only when the name is empty, and if neither
                // case matches, nothing navigates.
                when {
                    action.bannerData.name.isNotEmpty() -> {
                        deeplinkState.value = Event(Uri.parse(action.bannerData.name))
                        navigator.handleEvent(CloseScreen)
                    }
                    action.bannerData.number == SPayHelpers.BNPL.tag -> {
                        val newBnplAmount = holder.bnplAmount
                        // If the BNPL flag has no entry, the listener is null and the toggle is
                        // skipped, but the strategy still switches.
                        val listener = strategyRouter.states[FeatureFlag.BNPL] as FeatureHandler?
                        listener?.onStateChanged(UserToggleState(true))
                        // The amount is written before the strategy, so a collector reacting to
                        // parts-only can already read it.
                        holder.bnplAmountFlow.value = newBnplAmount
                        holder.strategyFlow.value = PayStrategy.PayWithPartsOnly
                        navigator.handleEvent(BnplSelected)
                    }
                }

                // SBP banners log a transfer touch and every other banner logs a card touch. The
                // metric is logged after any deeplink or navigation above.
                val metricAction = if (action.bannerData.number == SPayHelpers.SBP.tag) {
                    MetricAction.TOUCH_MAKE_TRANSFER
                } else MetricAction.TOUCH_MAKE_CARD
                analytics.track(MetricEvent(metricAction, ViewKind.HELPERS_VIEW, MetricEventType.TOUCH))
            }
        }
    }
}
