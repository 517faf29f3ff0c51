// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: the suggestion to pay with biometrics next time.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model

class BiometricSuggestionModel
