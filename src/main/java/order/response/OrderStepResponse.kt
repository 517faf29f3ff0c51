/*
 * Maps the server's order step strings to constants.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderStepResponse {
    @SerialName("new") NEW,
    @SerialName("selfie") SELFIE,
    @SerialName("opening_confirmation") OPENING_CONFIRMATION,
    @SerialName("inspection") INSPECTION,
    @SerialName("equipment") EQUIPMENT,
    @SerialName("started") STARTED,
    /**
     * The wire string undefinedNULL decodes to UNDEFINED, and any other unlisted string fails to
     * decode by default.
     */
    @SerialName("undefinedNULL") UNDEFINED
}
