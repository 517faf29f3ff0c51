/*
 * Decodes the favourite-places banner: title, description, background image, and a bonus whose
 * percent and icon may be null.
 */
package favoritelocation.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The favourite-places banner of the address search, as the repository maps it. */
@Serializable
class FavoriteLocationBannerDto(
    val banner: Banner,
) {
    /**
     * None of these fields has a default, so the decoder requires each one.
     */
    @Serializable
    class Banner(
        val title: String,
        val description: String,
        @SerialName("background_image_url")
        val backgroundImageUrl: String,
        val bonus: Bonus,
    ) {
        @Serializable
        class Bonus(
            val percent: Int?,
            @SerialName("drive_bonus_icon_url")
            val driveBonusIconUrl: String?,
        )
    }
}
