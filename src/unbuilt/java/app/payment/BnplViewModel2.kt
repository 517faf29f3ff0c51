/*
 * Builds the state for a BNPL payment-plan screen from a PaymentState session holder and turns
 * screen events into metrics, interactor events and session updates. In init the states form a
 * chain: bnplData feeds paymentPlanState, which feeds the offer text and the plan details, and
 * those feed contractState and approvalState. Construction throws WrongOutcomeStateException
 * unless the outcome in Params is an ActionButtonState.
 */
package app.payment

import spay.ui.WrongOutcomeStateException
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal class BnplViewModel2(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    params: Params,
    val bnplInteractor: EventChannel,
    val contractLoader: FeatureFlags,
    val navigator: ScrapeFieldsCollector
) : BaseViewModel(presenterContext, paymentSessionHolder, bnplInteractor) {

    /**
     * Assigned in init from paymentState.retryCount. All seven states here are set once, during
     * construction.
     */
    val loadingState: ho.p0<*>

    val paymentPlanState: ho.p0<*>

    val offerTextState: ho.p0<*>

    val approvalState: ho.p0<*>

    val contractState: ho.p0<*>

    val agreementState: ho.p0<*>

    val isApprovedState: ho.p0<*>

    init {
        // This cast, and the casts in handleEvent, throw ClassCastException unless the holder is a
        // PaymentState.
        val paymentState = paymentSessionHolder as PaymentState
        val sourceFlow = paymentState.bnplData
        loadingState = ho.i_2.b(ho.r0_2.a(paymentState.retryCount))
        val mappedSource = ho.i_2.M(sourceFlow, LoadingTransform(null))
        val scope = androidx.lifecycle.k1_2.a(this)
        val sharingStarted = ho.l0_2.a
        // Every derived state below reuses the arguments (sharingStarted, 0L, 0L, 3, null), except
        // planDetailsState, which passes sharingStarted.c() instead.
        paymentPlanState = ho.i_2.X(
            mappedSource,
            scope,
            ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
            null
        )
        offerTextState = ho.i_2.X(
            ho.i_2.M(paymentPlanState, BnplPaymentItemsLambda(null)),
            androidx.lifecycle.k1_2.a(this),
            ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
            null
        )
        val contractTextState = ho.i_2.X(
            ho.i_2.M(offerTextState, ContractTextTransform(null)),
            androidx.lifecycle.k1_2.a(this),
            ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
            null
        )
        val planDetailsState = ho.i_2.X(
            ho.i_2.M(paymentPlanState, PaymentPlanDetailsTransform(this, null)),
            androidx.lifecycle.k1_2.a(this),
            sharingStarted.c(),
            null
        )

        // Follows the plan state; parsedOfferText updates with each later plan.
        val parsedOfferText = ho.i_2.M(paymentPlanState) { plan ->
            (plan as PaymentPlanBnplResponseBody?)?.offerText?.let { StringParser.parse(it) }
        }

        // Combines plan details with the offer text parsed from the current plan.
        approvalState = ho.i_2.X(
            ho.i_2.m(
                planDetailsState,
                parsedOfferText,
                CombineSuspendLambda(null)
            ),
            androidx.lifecycle.k1_2.a(this),
            ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
            null
        )
        // Pairs the contract text with a second state built directly from bnplData through
        // BnplDataTransform. So it depends on the raw session data too.
        contractState = ho.i_2.X(
            ho.i_2.m(
                contractTextState,
                ho.i_2.X(
                    ho.i_2.M(sourceFlow, BnplDataTransform(null)),
                    androidx.lifecycle.k1_2.a(this),
                    ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
                    null
                ),
                ContractStateCombiner(null)
            ),
            androidx.lifecycle.k1_2.a(this),
            ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
            null
        )

        // This is the session's own agreementAcceptedState. It is assigned before isApprovedState
        // reads it, which the language requires.
        agreementState = paymentState.agreementAcceptedState

        // The final argument is false here, where every other derived state passes null.
        isApprovedState = ho.i_2.X(
            ho.i_2.M(agreementState, BooleanPassthrough(null)),
            androidx.lifecycle.k1_2.a(this),
            ho.l0_2.a_2.b(sharingStarted, 0L, 0L, 3, null),
            false
        )

        // Only the action button outcome is supported by this screen
        val paramsHolder = params as ParamsHolder
        // This check runs after all the states are built. A wrong outcome makes construction fail,
        // with the outcome's text in the exception.
        if (paramsHolder.outcome().state !is ActionButtonState) {
            throw WrongOutcomeStateException(paramsHolder.outcome().toString())
        }
    }

    /**
     * Each event kind takes exactly one branch. Any other BnplEvent ends in
     * NoWhenBranchMatchedException.
     */
    fun handleEvent(event: BnplEvent) {
        when {
            event == ConfirmEvent -> {
                eo.i_2.d(
                    androidx.lifecycle.k1_2.a(this),
                    eo.e1_2.b(),
                    null,
                    BnplConfirmHandler(this, null),
                    2, null
                )
            }
            // Makes the same call as the confirm branch, with DeclineBnplCoroutine in place of
            // BnplConfirmHandler.
            event == DefaultBankRoute -> {
                eo.i_2.d(
                    androidx.lifecycle.k1_2.a(this),
                    eo.e1_2.b(),
                    null,
                    DeclineBnplCoroutine(this, null),
                    2, null
                )
            }
            event == ViewAppearedEvent -> {
                val metric = MetricEvent(MetricAction.LC_BNPL_VIEW_APPEARED, ViewKind.BNPL_VIEW, AnalyticsEvent2.LC)
                analytics.logEvent(metric)
            }
            event == DefaultInstance -> {
                val metric = MetricEvent(MetricAction.LC_BNPL_VIEW_DISAPPEARED, ViewKind.BNPL_VIEW, AnalyticsEvent2.LC)
                analytics.logEvent(metric)
            }
            event is TouchEvent -> {
                val documentType = event.documentType
                val link = event.link
                // A documentType of 0 logs a contract-view touch and 1 logs an agreement-view
                // touch. Any other value, such as 2, logs nothing.
                if (documentType != 0) {
                    if (documentType == 1) {
                        val metric = MetricEvent(MetricAction.TOUCH_AGREEMENT_VIEW, ViewKind.BNPL_VIEW, AnalyticsEvent2.TOUCH)
                        analytics.logEvent(metric)
                    }
                } else {
                    val metric = MetricEvent(MetricAction.TOUCH_CONTRACT_VIEW, ViewKind.BNPL_VIEW, AnalyticsEvent2.TOUCH)
                    analytics.logEvent(metric)
                }
                // The link is sent as ShowOrderBnplAgreementScreen whatever the document type.
                // bnplInteractor must be an EventSender for this cast to succeed.
                val interactor = bnplInteractor
                (interactor as EventSender).handleEvent(ShowOrderBnplAgreementScreen(link))
            }
            event is FlagSection -> {
                val enabled = event.enabled
                (sessionHolder as PaymentState).agreementAccepted.value = enabled
                val metric = MetricEvent(MetricAction.TOUCH_APPROVE_BNPL, ViewKind.BNPL_VIEW, AnalyticsEvent2.TOUCH)
                analytics.logEvent(metric)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
