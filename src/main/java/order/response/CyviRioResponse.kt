/*
 * Holds a decoded ride-quota payload: remaining ride count, banner text and visibility, a
 * ride-blocking flag and account-link state.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName names the serial descriptor, not a JSON key; the snake_case property
 * annotations set the keys.
 */
@Serializable
@SerialName("dalrodex.today.data.order.network.response.CyviRioResponse")
class CyviRioResponse(
    @SerialName("remaining_rides") val remainingRides: Int?,
    @SerialName("banner_description_text") val bannerDescriptionText: String?,
    @SerialName("should_show_banner") val shouldShowBanner: Boolean?,
    @SerialName("should_block_rides") val shouldBlockRides: Boolean?,
    @SerialName("is_account_linked") val isAccountLinked: Boolean?
)
