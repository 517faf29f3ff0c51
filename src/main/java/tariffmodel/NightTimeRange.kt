package tariffmodel

import kotlinx.serialization.Serializable

/**
 * The night parking hours at a place, as the text the app shows (api/v2/tarification/night-time-range).
 */
@Serializable
class NightTimeRange(
    val range: String,
)
