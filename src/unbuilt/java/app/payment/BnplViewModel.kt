/*
 * Builds the state of the BNPL parts screen and turns its UI events into analytics and dispatches.
 * The constructor derives the exposed StateFlows from the bnplDataState in CoordinatorContext:
 * cards, offer text, amount and selected card are mapped in chains, and combine calls merge them
 * into the card-not-supported, confirm and offer text states. onEvent reads the current values of
 * these flows, sends a MetricEvent for most event kinds and dispatches follow-up events or states
 * to the InstallmentFlowState paymentViewModel. Most flows use WhileSubscribed with null as the
 * start value, so their value reads null until something collects them.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class BnplViewModel(
    state: ViewModelDependencies,
    arguments: CoordinatorContext,
    val scope: ViewModelScope,
    val paymentViewModel: InstallmentFlowState,
    val communicator: Controller,
    val interactor: DialogHost,
    val stateStore: ScrapeFieldsCollector
) : BaseViewModel(state, arguments, paymentViewModel) {

    /**
     * Passed as the source of the BaseCardState that ShowContractEvent dispatches.
     */
    val source = Presenter.BNPL_PARTS

    val isEnabledCardAndProviderButton: StateFlow<*>
    val isAgreementTermsAcceptState: StateFlow<*>
    val cards: StateFlow<ListOfCardsResponseBody?>
    val offerText: StateFlow<PaymentPlanBnplResponseBody?>
    val amount: StateFlow<*>
    val bnplCardSelectedState: StateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?>
    val isShowCardNotSupported: StateFlow<*>
    val onClickSelectCardAndConfirmProviderState: StateFlow<*>
    val offerTextState: StateFlow<*>

    init {
        val bnplData = arguments.bnplDataState
        // Wraps a fresh MutableStateFlow whose reference is not kept, so it holds
        // arguments.isButtonEnabled as read at construction and never changes afterwards.
        isEnabledCardAndProviderButton = MutableStateFlow(arguments.isButtonEnabled).asStateFlow()
        isAgreementTermsAcceptState = arguments.agreementTermsAcceptState
        coordinatorContext.refresh()
        // Cleared each time a BnplViewModel is built, before any of the flows below are set up.
        BnplFlags.isHandled = false
        // cards and offerText map the same bnplData source independently; each starts as null and
        // runs its upstream only while collected.
        cards = bnplData.map(ListOfCardsMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        offerText = bnplData.map(PaymentPlanMapper(arguments))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // amount is derived from offerText, and bnplPayments in turn from amount, so each new plan
        // passes through both mappers in order.
        amount = offerText.map(BnplPlanMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        val bnplPayments = amount.map(BnplPaymentsMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        val orderAmount = bnplData.map(OrderAmountMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        BnplStateFlow(bnplData).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // Recomputed whenever cards emits, from the new card list together with this view model
        // and the arguments.
        bnplCardSelectedState = cards.map(SelectedToolMapper(this, arguments))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // filterNotNull makes combine wait until both a card list and a selected tool exist; until
        // then this state stays at its initial null.
        isShowCardNotSupported = combine(
            cards.filterNotNull(),
            bnplCardSelectedState.filterNotNull(),
            CardsWithToolCombiner(this)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // Unlike the combine above, neither input is filtered, so the combiner also runs while
        // bnplPayments or orderAmount is still null.
        onClickSelectCardAndConfirmProviderState = combine(bnplPayments, orderAmount, BnplPartsCombiner())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // Started Eagerly, so parsedOffer collects offerText from construction on, which keeps
        // offerText and its bnplData upstream running even with no UI subscriber.
        val parsedOffer = offerText.map(OfferTextMapper(this))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // Read once from offerText's current value at construction; later offers reach
        // offerTextState only through parsedOffer.
        val parsedOfferText = offerText.value?.offerText?.let { OfferTextParser.parse(it) }
        offerTextState = combine(parsedOffer, MutableStateFlow(parsedOfferText), OfferTextCombiner())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    /**
     * Handles each event on the caller's thread; only ShowAgreementEvent moves work into a
     * coroutine, and any event type not listed throws NoWhenBranchMatchedException.
     */
    fun onEvent(event: FlowEventHandler) {
        when (event) {
            is SelectEvent -> {
                analytics.send(
                    MetricEvent(
                        AnalyticsEvent.TOUCH_PAY,
                        ViewKind.BNPL_PARTS_VIEW,
                        AnalyticsEvent2.TOUCH
                    )
                )
                // Nothing is dispatched unless a tool is selected and the card list is loaded; the
                // selected tool is then matched against the list by card number.
                bnplCardSelectedState.value?.let {
                    when (val targetEventFlow = cards.value) {
                        null -> {
                            return
                        }

                        else -> {
                            // firstOrNull yields null if the list is null or holds no tool with
                            // the selected card number; the elvis then returns.
                            val bnplCard = targetEventFlow.paymentToolInfo?.toolList?.firstOrNull { tool ->
                                tool.cardNumber == it.cardNumber
                            } ?: return

                            // The tool counts as supported only when the BNPL toggle is enabled
                            // for both the user and the system source.
                            val isPaymentToolTypeSupported =
                                communicator.isFeatureEnabled(FeatureToggle.BNPL, ToggleSource.BY_USER) &&
                                    communicator.isFeatureEnabled(FeatureToggle.BNPL, ToggleSource.BY_SYSTEM)

                            // The first argument is the interactor's token availability only when
                            // the REFRESH_TOKEN toggle is on, otherwise false; the last argument
                            // is always null.
                            paymentViewModel.dispatch(
                                ToolSelectedEvent(
                                    if (communicator.isFeatureEnabled(FeatureToggle.REFRESH_TOKEN, null)) interactor.isTokenAvailable else false,
                                    bnplCard,
                                    isPaymentToolTypeSupported,
                                    null
                                )
                            )
                        }
                    }
                }
            }

            is ShowAgreementEvent -> {
                // Runs ShowAgreementCoroutine on Dispatchers.Default within viewModelScope, so it
                // is cancelled when the view model is cleared.
                viewModelScope.launch(Dispatchers.Default, block = ShowAgreementCoroutine(this))
            }

            is ShowContractEvent -> {
                // With two tools in the list the check is false and the card choice opens; with
                // one tool neither the metric nor the dispatch happens.
                val isCardsOptionsNotAvailable = cards.value?.paymentToolInfo?.toolList?.size.orZero() <= 1

                if (isCardsOptionsNotAvailable.not()) {
                    analytics.send(
                        MetricEvent(
                            AnalyticsEvent.TOUCH_CARD,
                            ViewKind.BNPL_PARTS_VIEW,
                            AnalyticsEvent2.TOUCH
                        )
                    )

                    val nextState = BaseCardState(source, null, false)
                    paymentViewModel.dispatch(nextState)
                }
            }

            is UpdateCheckBoxAgreementStatus -> {
                // Writes the checkbox state into the coordinator context before the approve metric
                // is sent.
                coordinatorContext.agreementCheckedState.value = event.isChecked

                analytics.send(
                    MetricEvent(
                        AnalyticsEvent.TOUCH_APPROVE_BNPL,
                        ViewKind.BNPL_PARTS_VIEW,
                        AnalyticsEvent2.TOUCH
                    )
                )
            }

            is ShowOrderBnplAgreementScreenEvent -> {
                // 0 opens the contract, 1 the agreement
                when (event.action) {
                    0 -> {
                        analytics.send(
                            MetricEvent(
                                AnalyticsEvent.TOUCH_CONTRACT_VIEW,
                                ViewKind.BNPL_PARTS_VIEW,
                                AnalyticsEvent2.TOUCH
                            )
                        )
                    }

                    1 -> {
                        analytics.send(
                            MetricEvent(
                                AnalyticsEvent.TOUCH_AGREEMENT_VIEW,
                                ViewKind.BNPL_PARTS_VIEW,
                                AnalyticsEvent2.TOUCH
                            )
                        )
                    }
                }

                // Dispatched for every action value, including values other than 0 and 1, which
                // send no metric.
                paymentViewModel.dispatch(ShowOrderBnplAgreementScreen(event.uri))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
