/*
 * Turns each incoming BNPL plan into a BnplUiState and passes it to a downstream collector,
 * updating CardSelectionState on the way. emit picks one of three cases: plan present with BNPL
 * enabled by the user outside an order scenario, plan present with BNPL off, or anything else.
 * Each case sends a metric, sets the pay text, writes the session payment amount, fills bnplItems
 * and calls updatePaymentMode before emitting. One state is emitted per incoming value, unless a
 * missing SDK config throws first.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

import spay.ui.SdkConfigNotLoadedException

import spay.sdk.R
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.view.BnplButtonCompositeView

/**
 * Adapter between the BNPL plan flow and the UI state flow; all UI-side state it writes lives in
 * the injected holders.
 */
internal class BnplPaymentStateEmitter(
    private val collector: FlowCollector<BnplUiState?>,
    private val cardSelectionState: CardSelectionState,
    private val paymentSessionHolder: PaymentSessionHolder,
    private val sdkConfigState: SdkConfigState
) : FlowCollector<PaymentPlanBnplResponseBody?> {
    override suspend fun emit(value: PaymentPlanBnplResponseBody?) {
        with(cardSelectionState) {
            // Currency falls back to an empty string when the order info is absent.
            val currency = listOfCardsResponse.value?.orderInfo?.orderAmount?.currency.orEmpty()
            // The BNPL case needs graphBnpl.count and payments to be non-null, the BNPL feature
            // enabled by the user, and a scenario that is not an order.
            val nextAction = if (value?.graphBnpl?.count != null && value.graphBnpl.payments != null && isFeatureEnabled(features, SdkFeature.BNPL, FeatureSource.BY_USER) && !scenario.isOrder()) {
                sendMetricUseCase(MetricEvent(AnalyticsKey.LC_PAY_BNPL_AVAILABLE, ViewKind.PAY_VIEW, MetricScreen.LC))
                _sdkText.value = TextResolver.resourceRef(R.string.spay_pay_bnpl)
                // The first instalment becomes the amount to charge now.
                paymentSessionHolder.paymentAmount.value = value.graphBnpl.payments[0].amount
                // Sums every instalment before formatting, so four payments of 2500 give a total
                // of 10000.
                val totalAmount = value.graphBnpl.payments.sumOf { it.amount }.currencyAmount()
                bnplItems.value =
                    value.graphBnpl.payments.mapIndexed { index, payment ->
                        Badge(
                            amount = sumWithCurrency(payment.amount, currency),
                            date = if (sessionHolder.bnplMethod is BnplMethod.SixPartPayment && index == 0) {
                                // Reached only for the first badge of a SixPartPayment plan. The
                                // commission is shown through integer division by 100, so 1550
                                // shows as 15.
                                if (sessionHolder.commissionAmount != 0) {
                                    ResourceText(
                                        R.string.spay_currency_pattern_with_commission_from_total,
                                        listOf(totalAmount, "₽", sessionHolder.commissionAmount / 100, "₽")
                                    )
                                } else {
                                    ResourceText(
                                        R.string.spay_currency_pattern_with_empty_commission_from_total,
                                        listOf(totalAmount, "₽")
                                    )
                                }
                            } else {
                                // Every other badge shows the plan total with that payment's own
                                // date.
                                ResourceText(R.string.spay_currency_pattern_from_total, listOf(totalAmount, "₽", payment.date))
                            }
                        )
                    }
                // Sets a global flag on BnplButtonCompositeView. This method sets it only to true
                // and never clears it.
                if (this.paymentMethod is BnplMethod.SixPartPayment) {
                    BnplButtonCompositeView.isBnplButtonClicked = true
                }
                updatePaymentMode(false)
                // The count comes from the size of payments, not from graphBnpl.count.
                BnplUiState(
                    count = value.graphBnpl.payments.size.toString(),
                    amount = value.graphBnpl.payments[0].amount,
                    isVisible = true,
                    button = value.buttonBnpl
                )
            } else {
                // The plan is present but the user has BNPL off. The available metric is still
                // sent, and the full order amount is charged instead.
                if (value?.graphBnpl?.count != null && value.graphBnpl.payments != null && !isFeatureEnabled(features, SdkFeature.BNPL, FeatureSource.BY_USER) && !scenario.isOrder()) {
                    sendMetricUseCase(MetricEvent(AnalyticsKey.LC_PAY_BNPL_AVAILABLE, ViewKind.PAY_VIEW, MetricScreen.LC))
                    _sdkText.value = TextResolver.resourceRef(R.string.spay_pay_text)
                    // A missing order amount is treated as 0.
                    val amount = listOfCardsResponse.value?.orderInfo?.orderAmount?.amount ?: 0L
                    paymentSessionHolder.paymentAmount.value = amount
                    bnplItems.value =
                        listOf(
                            PaymentAmountItem(
                                date = sumWithCurrency(amount, currency),
                                amount = amount,
                            )
                        )
                    updatePaymentMode(true)
                    // Hidden state that still carries the plan's button.
                    BnplUiState(isVisible = false, button = value.buttonBnpl)
                } else {
                    // Reached when the plan lacks a count or payments, or when the scenario is an
                    // order.
                    sendMetricUseCase(MetricEvent(AnalyticsKey.LC_PAY_BNPL_UNAVAILABLE, ViewKind.PAY_VIEW, MetricScreen.LC))
                    val amount = listOfCardsResponse.value?.orderInfo?.orderAmount?.amount ?: 0L

                    paymentSessionHolder.paymentAmount.value = amount
                    // A zero amount with binding required shows the enable text. If the SDK config
                    // is not loaded, SdkConfigNotLoadedException propagates and nothing is
                    // emitted.
                    if (amount == 0L && paymentSessionHolder.merchantInfo.value?.bindingIsNeeded == true) {
                        _sdkText.value = TextResolver.resourceRef(R.string.spay_enable_text)
                        bnplItems.value =
                            listOf(
                                PaymentAmountItem(
                                    amount = 0,
                                    date = PlainText((sdkConfigState.config ?: throw SdkConfigNotLoadedException).localization.enableSPay),
                                )
                            )
                        updatePaymentMode(true)
                        BnplUiState()
                    } else {
                        _sdkText.value = TextResolver.resourceRef(R.string.spay_pay_text)
                        bnplItems.value =
                            listOf(
                                PaymentAmountItem(
                                    amount = amount,
                                    date = sumWithCurrency(amount, currency),
                                )
                            )
                        updatePaymentMode(true)
                        BnplUiState()
                    }
                }
            }
            // Suspends until the downstream collector accepts the chosen state.
            collector.emit(nextAction)
        }
    }
}
