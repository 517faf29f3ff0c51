package authorization

/** An ID sign-in result sent to the server: the code, the page it returned to and its state. */
data class AuthRequest(
    val authCode: String?,
    val redirectUri: String,
    val state: String?,
)
