package spay.sdk.api.model

import android.content.Context
import spay.sdk.api.PaymentResult

/** Temporary stand-in for the payment SDK's payment request (see spay.sdk.SPaySdkApp). */
class SPaymentRequest(
    val activity: Context,
    val apiKey: String,
    val bankInvoiceId: String,
    val orderId: String,
    val merchantLogin: String,
    val applicationId: String,
    val callback: (PaymentResult) -> Unit,
)
