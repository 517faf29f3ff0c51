package app.fenvelix.network

import fenvelix.FenvelixStatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's fenvelix answer: the status, the test's page, and until when a booking is forbidden (ISO zoned time). */
@Serializable
class FenvelixResponse(
    @SerialName("status") val status: FenvelixStatus = FenvelixStatus.UNKNOWN,
    @SerialName("url") val url: String? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
)
