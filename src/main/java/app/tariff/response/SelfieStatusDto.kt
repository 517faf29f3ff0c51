/*
 * Decoded selfie-check answer. Only status is required; every other field is null when its key is
 * absent.
 */
package app.tariff.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's answer on an order's selfie check. */
@Serializable
class SelfieStatusDto(
    val status: Status,
    @SerialName("order_id") val orderId: String? = null,
    val deadline: Long? = null,
    val reason: String? = null,
    @SerialName("photo_path") val photoPath: String? = null,
) {
    @Serializable
    enum class Status {
        /**
         * JSON strings map to constants by SerialName; an unlisted status string fails decoding.
         */
        @SerialName("in_progress") IN_PROGRESS,
        @SerialName("resolved") RESOLVED,
        @SerialName("rejected") REJECTED,
    }
}
