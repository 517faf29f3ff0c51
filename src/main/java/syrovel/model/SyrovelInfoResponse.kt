package syrovel.model

import kotlinx.serialization.Serializable

/** The bonus programme's short list: its title, points, description and button text. */
@Serializable
class SyrovelInfoResponse(
    val bonuses: List<String>?,
    val title: String?,
    val description: String?,
    val button: String?
)
