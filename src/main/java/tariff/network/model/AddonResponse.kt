package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One addon of a tariff answer (icon, title, value and the button that opens its deeplink), as the
 * tariff repository maps it to app.tariff4.Addon.
 */
@Serializable
internal class AddonResponse(
    val id: String,
    @SerialName("icon_url") val iconUrl: String,
    val title: String,
    val value: String?,
    @SerialName("button_title") val buttonTitle: String,
    val deeplink: String,
)
