package auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user in the sign-up step's answer: phone, first and last name; each may be absent. */
@Serializable
internal class MelleVio(
    val phone: String? = null,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
)
