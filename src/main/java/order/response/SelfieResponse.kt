/*
 * Holds the selfie-check state of an order, decoded with kotlinx.serialization: whether a selfie
 * is needed and which stage the check is in. A JSON null in either field decodes to null.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.SelfieResponse")
internal class SelfieResponse(
    @SerialName("need") val need: Boolean?,
    @SerialName("status") val status: SelfieStatus?
) {

    /**
     * Each constant is read from and written as the snake_case string in its SerialName, not as
     * its Kotlin name.
     */
    @Serializable
    @SerialName("dalrodex.today.data.order.network.response.SelfieResponse.SelfieStatusResponse")
    internal enum class SelfieStatus {
        @SerialName("other_device")
        OTHER_DEVICE,

        @SerialName("need_selfie")
        NEED_SELFIE,

        @SerialName("need_drop_selfie")
        NEED_DROP_SELFIE,

        @SerialName("check_started")
        CHECK_STARTED
    }
}
