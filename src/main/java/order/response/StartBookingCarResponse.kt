/*
 * Models the reply to starting a car booking. The popup may be null, but a popup that is present
 * needs all three of its text fields, because they are non-null.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.StartBookingCarResponse")
internal class StartBookingCarResponse(
        @SerialName("popup") val popup: Popup?
) {

    /**
     * The JSON key alert fills alertMessage, so this property's Kotlin name differs from its name
     * in the JSON.
     */
    @Serializable
    @SerialName("dalrodex.today.data.order.network.response.StartBookingCarResponse.Popup")
    internal class Popup(
            @SerialName("title") val title: String,
            @SerialName("alert") val alertMessage: String,
            @SerialName("description") val description: String
    )
}
