package radar.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of api/v3/radar/disable.
 */
@Serializable
class DisableRadarRequest(
    @SerialName("user_id") val userId: String,
)
