package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The order's step as the status answer gives it (`order_step`). */
@Serializable
enum class OrderStep {
    @SerialName("new")
    NEW,
    @SerialName("selfie")
    SELFIE,
    @SerialName("started")
    STARTED,
    @SerialName("equipment")
    EQUIPMENT,
    @SerialName("inspection")
    INSPECTION,
    @SerialName("opening_confirmation")
    OPENING_CONFIRMATION,
}
