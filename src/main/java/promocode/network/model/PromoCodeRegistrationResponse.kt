package promocode.network.model

import kotlinx.serialization.Serializable

/** What the server says of a code entered during registration. */
@Serializable
class PromoCodeRegistrationResponse(
    val title: String?,
    val subtitle: String?
)
