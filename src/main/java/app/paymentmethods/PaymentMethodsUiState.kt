package app.paymentmethods

import payment.SPayModel
import payment.methods.model.PaymentMethodsUiModel
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

/**
 * Immutable snapshot of the payment-methods screen; the exception handler changes it through copy.
 */
data class PaymentMethodsUiState(
    val loading: Boolean,
    val paymentMethods: PaymentMethodsUiModel?,
    val error: Exception?,
    val bindCardLink: String?,
    val sPayDeeplink: String?,
    val bindSPayData: SPayModel?,
    val contentLocked: Boolean,
    val sPaySDKReady: Boolean,
    val deleteCardId: String?,
    val flowScreenType: FlowScreenTypeForPayment?,
)
