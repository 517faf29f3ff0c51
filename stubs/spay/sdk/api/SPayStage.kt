// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: the
// payment server stage the SDK talks to.
package spay.sdk.api

enum class SPayStage {
    Prod,
    SandboxRealBankApp,
}
