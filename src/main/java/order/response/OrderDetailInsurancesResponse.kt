/*
 * Decodes one insurance entry of an order detail: title, text, colour string, description, icon
 * URL and an on/off/free state.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.OrderDetailInsurancesResponse")
class OrderDetailInsurancesResponse(
    val title: String?,
    val text: String?,
    @SerialName("text_color") val textColor: String?,
    val description: String?,
    @SerialName("icon_url") val iconUrl: String?,
    val state: State?
) {
    /**
     * Constants match the lowercase wire strings "on", "off" and "free"; with default Json
     * settings, any other string fails decoding instead of yielding null.
     */
    @SerialName("dalrodex.today.data.order.network.response.OrderDetailInsurancesResponse.State")
    enum class State {
        @SerialName("on") ON,
        @SerialName("off") OFF,
        @SerialName("free") FREE
    }
}
