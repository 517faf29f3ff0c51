// Stand-in for the document-check SDK's public result and error types (not in the tree, served by
// no registry).
package ru.fendatia.cbr.core.data.model

/** How the SDK's flow ended. */
sealed class CBRCompletionResult {
    object SuccessTermination : CBRCompletionResult()
    data class AbnormalTermination(val exception: Exception? = null) : CBRCompletionResult()
}

/** The SDK's state as the host sees it. */
sealed class CBRSDKState {
    object Initial : CBRSDKState()
    object Ready : CBRSDKState()
    sealed class Failed : CBRSDKState() {
        object Unauthorized : Failed()
        data class Unknown(val exception: Exception) : Failed()
        data class NetworkError(val cause: Exception) : Failed()
        data class ApplicantNotFound(val exception: Exception) : Failed()
        data class InitialLoadingFailed(val exception: Exception) : Failed()
    }
}

/** The document type and its country that the flow asks for first for a step. */
data class CBRDocumentDefinition(val idDocType: String, val country: String)

/** Errors that the SDK reports to the host's error handler. */
sealed class CBRException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class Api(val code: Int, message: String? = null) : CBRException(message, null)
    class Unknown(cause: Throwable?) : CBRException(cause?.message, cause)
    class Network(cause: Throwable?) : CBRException(cause?.message, cause)
}

class CBRApplicantNotFoundException(message: String? = null) : Exception(message)

class CBRConfigNotFoundException(message: String? = null) : Exception(message)

/** A support contact that the SDK's screens offer; a custom [onClick] replaces the default action. */
data class CBRSupportItem(
    val type: Type,
    val value: String,
    val onClick: ((CBRSupportItem) -> Unit)? = null,
) {
    enum class Type { Url, Email }
}

/** What the host gives at launch beside the token: strings that replace the server's. */
data class CBRInitConfig(val strings: Map<String, String>? = null)

/** How the flow runs: on its own. */
enum class FlowType { Standalone }
