// Stand-in for the payment SDK's public API (spay.sdk.api.model), which no registry serves: one
// payment asked of the SDK, with the callback that gets its result.
package spay.sdk.api.model

import android.content.Context
import spay.sdk.api.PaymentResult

class SPaymentRequest(
    val activity: Context,
    val apiKey: String,
    val bankInvoiceId: String,
    val orderId: String,
    val merchantLogin: String,
    val applicationId: String,
    val callback: (PaymentResult) -> Unit,
)
