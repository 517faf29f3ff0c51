package sid.sdk.auth.model

/**
 * The outcome of an ID sign-in redirect: on success the auth code with its state and nonce, on
 * failure the error code and description.
 */
data class SIDResultModel(
    var isSuccess: Boolean? = null,
    var authCode: String? = null,
    var state: String? = null,
    var nonce: String? = null,
    var errorCode: String? = null,
    var errorDescription: String? = null,
)
