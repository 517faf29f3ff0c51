// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: the outcome
// of SPaySdkApp.initialize.
package spay.sdk.api

sealed class InitializationResult {
    object Success : InitializationResult()

    data class ConfigError(val message: String) : InitializationResult()
}
