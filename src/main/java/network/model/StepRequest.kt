/*
 * Serializable set of booking steps where each constant is written as its lowercase wire name, so
 * BOOKING_START travels as started.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.StepRequest")
enum class StepRequest {
    @SerialName("opening_confirmation")
    OPENING_CONFIRMATION,

    @SerialName("equipment")
    EQUIPMENT,

    @SerialName("started")
    BOOKING_START
}
