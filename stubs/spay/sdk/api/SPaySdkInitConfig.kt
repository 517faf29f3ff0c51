// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: the
// settings given to SPaySdkApp.initialize.
package spay.sdk.api

class SPaySdkInitConfig(
    val analyticsLoggingEnabled: Boolean = true,
    sPayStage: SPayStage,
    val sPayHelpersConfig: SPayHelperConfig,
    val initializationResult: (InitializationResult) -> Unit,
) {
    val stage: SPayStage = sPayStage
}
