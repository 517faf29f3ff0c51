// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: the result
// that the SDK hands to the merchant's callback.
package spay.sdk.api

sealed class PaymentResult {
    object Success : PaymentResult()

    object Processing : PaymentResult()

    data class Cancel(val transactionId: String?, val sessionId: String?) : PaymentResult()

    data class Error(
        val transactionId: String?,
        val sessionId: String?,
        val merchantError: MerchantError?,
    ) : PaymentResult()
}
