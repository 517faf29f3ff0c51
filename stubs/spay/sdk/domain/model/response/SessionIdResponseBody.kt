// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry serves: the server's answer with the payment session.
// The payment server is not rebuilt; the SDK's code holds this and reads the session's id.
package spay.sdk.domain.model.response

class SessionIdResponseBody(val sessionId: String? = null)
