package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's answer to the rider's agreement to the bonus programme; the card's payment order to pay through acquiring. */
@Serializable
class SyrovelAgreeResponse(
    val code: String?,
    val message: String?,
    @SerialName("order_id") val orderId: String? = null,
)
