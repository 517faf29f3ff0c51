/*
 * Every field of the notice and of its button is nullable, so each may arrive as null. The
 * button's style maps from primary or secondary, and its action stays a raw string.
 */
package app.loyalty3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The notice shown when the loyalty programme changed. */
@Serializable
class LoyaltyUpdateInfoResponse(
    @SerialName("image_url")
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val caption: String?,
    val button: UpdateBadge?
) {
    @Serializable
    class UpdateBadge(
        val title: String?,
        val style: BadgeStyleResponse?,
        val action: String?
    ) {
        @Serializable
        enum class BadgeStyleResponse {
            @SerialName("primary") PRIMARY,
            @SerialName("secondary") SECONDARY
        }
    }
}
