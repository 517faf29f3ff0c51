// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: how the order is
// paid (the SDK's payment state starts at BasePay). The payment server is not rebuilt.
package spay.sdk.domain.model

sealed class PayStrategy {
    object BasePay : PayStrategy()
    object PayWithPartsOnly : PayStrategy()
}
