// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: the SDK's
// verdict on whether a payment can start.
package spay.sdk.api

sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()

    data class NotReady(val cause: String) : SdkReadyCheckResult()
}
