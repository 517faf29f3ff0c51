// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: what the SDK's
// stand-in bank screen hands back to its redirect screen (FakeBankAuthCollector puts it in the intent).
// The payment service is not rebuilt; the SDK's code only passes this on, so it has no fields yet.
package spay.sdk.domain.model

class FakeBankAuthData : java.io.Serializable
