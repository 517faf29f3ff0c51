package spay.sdk.api

/* Temporary stand-ins for the payment SDK's API types that the app's SPayGateway uses (see SPaySdkApp). */

enum class SPayStage { Prod, SandboxRealBankApp }

enum class SPayHelpers { SBP, CREDIT_CARD, DEBIT_CARD }

enum class SPayMethod { WithBankInvoiceId }

data class SPayHelperConfig(val shouldAddSbpToOtherApps: Boolean, val helpers: List<SPayHelpers>)

class SPaySdkInitConfig(
    val analyticsLoggingEnabled: Boolean,
    val sPayStage: SPayStage,
    val sPayHelpersConfig: SPayHelperConfig,
    val initializationResult: (Any?) -> Unit,
)

sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()
    data class NotReady(val cause: String?) : SdkReadyCheckResult()
}

data class MerchantError(val description: String?)

sealed class PaymentResult {
    object Processing : PaymentResult()
    object Success : PaymentResult()
    object Cancel : PaymentResult()
    data class Error(val merchantError: MerchantError?) : PaymentResult()
}
