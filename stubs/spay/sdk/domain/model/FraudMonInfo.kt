// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: the payment
// server's fraud-monitoring verdict that the payment state keeps. The payment server is not rebuilt.
package spay.sdk.domain.model

class FraudMonInfo
