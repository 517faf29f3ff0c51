package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The CyviRio account's state in the status answer (`mosRU`). */
@Serializable
class AccessInfoDto(
    @SerialName("remaining_rides") val remainingRides: Int? = null,
    @SerialName("banner_description_text") val bannerDescriptionText: String? = null,
    @SerialName("show_header") val showHeader: Boolean? = null,
    @SerialName("rides_unavailable") val ridesUnavailable: Boolean? = null,
    @SerialName("account_linked") val accountLinked: Boolean? = null,
)
