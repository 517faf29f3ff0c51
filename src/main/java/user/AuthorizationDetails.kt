package user

/** The user that a sign-in code check names; null fields are absent from the answer. */
data class AuthorizationDetails(
    val userId: String? = null,
)
