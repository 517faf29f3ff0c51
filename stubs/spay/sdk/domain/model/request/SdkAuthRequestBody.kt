// Stand-in for the payment SDK's request model (spay.sdk.domain.model.request), which no registry
// serves: the body of a call to the payment server. Its callers here only pass it on and hold its auth method.
package spay.sdk.domain.model.request

class SdkAuthRequestBody {
    enum class AuthMethod
}
