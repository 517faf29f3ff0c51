package authorization

/**
 * The signed-in user's details that the start stores: phone (userData), first name (licenseData),
 * last name (drivingExperience) and the hashed user id (token).
 */
data class AuthorizationDetails(
    val userData: String? = null,
    val licenseData: String? = null,
    val drivingExperience: String? = null,
    val token: String? = null,
)
