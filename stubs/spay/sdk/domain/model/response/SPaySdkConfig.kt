// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry serves:
// the SDK's remote configuration that the payment server sends (its texts, images and the
// certificate pins of its hosts). No payment server is called, so nothing fills it.
package spay.sdk.domain.model.response

data class SPaySdkConfig(
    val localization: Localization,
    val images: Images,
) {
    data class Localization(val payError: String)

    data class Images(val logoIcon: String?)
}
