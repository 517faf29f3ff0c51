// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: the helper
// scenario the payment server chose for a payment (the payment state keeps it; none is chosen here). The payment server is not rebuilt.
package spay.sdk.domain.model

enum class HelperScenario
