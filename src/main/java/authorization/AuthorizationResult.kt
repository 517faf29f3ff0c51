package authorization

/**
 * The server's answer to the start's authorization check: the user's registration step (with the
 * registration flow's fields while it is not DONE), the update page to open if any, and, once
 * registration is DONE, the user's details.
 */
data class AuthorizationResult(
    val step: String?,
    val tokenSDK: String? = null,
    val userId: String? = null,
    val countryLevel: String? = null,
    val email: String? = null,
    val locale: String? = null,
    val details: AuthorizationDetails? = null,
    val updateUrl: String? = null,
) {
    /** The signed-in user's id, which the start keeps as the user's id. */
    fun token(): String? = userId
}
