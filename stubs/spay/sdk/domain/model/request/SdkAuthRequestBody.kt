// Stand-in for the payment SDK's request model (spay.sdk.domain.model.request), which no registry
// serves: the body of a call to the payment server. Its callers here fill it and pass it on; the auth method goes as its value.
package spay.sdk.domain.model.request

class SdkAuthRequestBody(
    val redirectUri: String,
    val deviceInfo: String?,
    val sessionId: String?,
    val authCode: String?,
    val token: String?,
    val orderId: String?,
    val merchantLogin: String?,
    val appPackage: String?,
    val authMethod: String?,
) {
    enum class AuthMethod(val value: String) { SBOL("SBOL") }
}
