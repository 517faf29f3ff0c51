/*
 * Backs card selection on the order screen: the payment state's card flow is mapped by
 * PaymentToolListLoader into an eager StateFlow, and a BNPL plan is combined from three state
 * flows. Init demands an OrderScreenSelectCard state, taking screen mode and prepared cards from
 * it; handleEvent logs list analytics and selects touched cards.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates.notNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.ui.WrongOutcomeStateException
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class OrderViewModel(
    context: PresenterContext,
    paymentState: PaymentSessionHolder,
    private val params: Params,
    private val callbacks: Router,
    private val featureFlags: FeatureFlags,
) : BaseViewModel(context, paymentState, callbacks) {

    /**
     * Set once in init; reading it earlier throws IllegalStateException from notNull.
     */
    override var screenMode by notNull<ScreenContract>()
        private set

    /**
     * Cast throws ClassCastException if a different PaymentSessionHolder is supplied.
     */
    private val state = paymentState as PaymentState

    private val paymentStateFlow = state.listOfCardsFlow

    private val showHfBonusesOrAccount by lazy(
        PaymentContinuationB(paymentState, this)
    )

    /**
     * mapLatest cancels an unfinished load when the cards flow emits again.
     */
    private val paymentTool = paymentStateFlow.mapLatest(PaymentToolListLoader())

    /**
     * Collects from construction on and holds null until the first mapped list arrives.
     */
    val listOfCards = paymentTool.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * combine waits for a first value from every source, and filterNotNull holds back null plans
     * and card lists; WhileSubscribed stops upstream once no collectors remain.
     */
    private val bnplPlan = state.run {
        combine(
            paymentPlanFlow.asStateFlow().filterNotNull(),
            listOfCardsFlow.filterNotNull(),
            additionalFlow,
            transform = BnplFetchTransform()
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val preparedCardsFlow =
        MutableStateFlow<List<ListOfCardsResponseBody.PaymentToolInfo.Tool>?>(null)

    val preparedListOfCards = preparedCardsFlow.asStateFlow()

    /**
     * Runs after the property initializers above. A params object that is not an
     * OrderScreenStateHolder fails the cast with ClassCastException, and any state other than
     * OrderScreenSelectCard throws WrongOutcomeStateException with that state's text.
     */
    init {
        if ((params as OrderScreenStateHolder).currentState().state !is OrderScreenSelectCard) {
            throw WrongOutcomeStateException(params.currentState().toString())
        }
        with(params.currentState().state as OrderScreenSelectCard) {
            screenMode = this.mode
            preparedCardsFlow.value = this.preparedListOfCards
        }
    }

    /**
     * Any event other than the two list-view signals and TouchCard throws
     * NoWhenBranchMatchedException.
     */
    fun handleEvent(event: AbstractRoute) {
        if (event == ListCardViewAppeared) {
            analytics.track(
                MetricEvent(
                    CardEvent.LC_LIST_CARD_VIEW_APPEARED,
                    ViewKind.LIST_CARD_VIEW,
                    AnalyticsEvent2.LC
                )
            )
        } else if (event == ListCardViewDisappeared) {
            analytics.track(
                MetricEvent(
                    CardEvent.LC_LIST_CARD_VIEW_DISAPPEARED,
                    ViewKind.LIST_CARD_VIEW,
                    AnalyticsEvent2.LC
                )
            )
        } else if (event is TouchCard) {
            val card = event.card
            analytics.track(
                MetricEvent(
                    CardEvent.TOUCH_CARD,
                    ViewKind.LIST_CARD_VIEW,
                    AnalyticsEvent2.TOUCH
                )
            )
            // If the list is still null or no card number matches, selection stays unchanged, yet
            // pay strategy resolution still starts.
            val currentListOfCards = listOfCards.value
            val tool = currentListOfCards?.find { it.cardNumber == card.number }
            if (tool != null) {
                val stateHolder = params as OrderScreenStateHolder
                stateHolder.update(stateHolder.currentState().copy(selectedTool = tool))
            }
            viewModelScope.launch {
                ResolvePayStrategyCoroutine(this@OrderViewModel)()
            }
        } else throw NoWhenBranchMatchedException()
    }
}
