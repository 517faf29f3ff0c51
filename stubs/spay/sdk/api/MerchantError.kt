// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: why a
// payment failed, told to the merchant.
package spay.sdk.api

sealed class MerchantError(val description: String) {
    class UnexpectedError(description: String) : MerchantError(description)
}
