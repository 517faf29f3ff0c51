/*
 * Decodes one insurance of the order details, and every field defaults to null, so a missing key
 * leaves it empty.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One insurance of the order details (`insurances`). */
@Serializable
class SlotDto(
    val title: String? = null,
    val text: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    val description: String? = null,
    @SerialName("icon") val iconUrl: String? = null,
    val state: State? = null,
) {
    /**
     * The same three values as model.InsuranceState, decoded from lower-case strings.
     */
    @Serializable
    enum class State {
        @SerialName("on")
        ON,
        @SerialName("off")
        OFF,
        @SerialName("free")
        FREE,
    }
}
