// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry serves: the server's answer to the SDK's sign-in.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model.response

class SdkAuthResponseBody
