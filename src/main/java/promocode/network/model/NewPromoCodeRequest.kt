package promocode.network.model

import kotlinx.serialization.Serializable

/** The code the rider typed, sent to add, register or check it. */
@Serializable
class NewPromoCodeRequest(
    val code: String
)
