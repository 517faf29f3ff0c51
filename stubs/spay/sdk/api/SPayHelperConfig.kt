// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: which
// helper payment ways the SDK may offer.
package spay.sdk.api

class SPayHelperConfig(
    val shouldAddSbpToOtherApps: Boolean,
    val helpers: List<SPayHelpers>,
)
