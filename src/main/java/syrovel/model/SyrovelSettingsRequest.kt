package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The chosen share of a ride paid with bonuses, and whether paying with them is on. */
@Serializable
class SyrovelSettingsRequest(
    @SerialName("percent_option_id")
    val percentId: String?,
    val enabled: Boolean
)
