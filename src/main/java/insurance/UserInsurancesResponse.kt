/*
 * Decodes the user insurances response with kotlinx.serialization. insuranceId and displayName
 * must be present; the other item fields default to null when absent.
 */
package insurance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** `GET user/insurances`: the insurances of a car (or of the user, without one). */
@Serializable
data class UserInsurancesResponse(val items: List<Item>) {
    @Serializable
    data class Item(
        @SerialName("insurance_id") val insuranceId: String,
        @SerialName("display_name") val displayName: String,
        val description: String? = null,
        val state: State? = null,
        @SerialName("is_switch_enabled") val switchEnabled: Boolean? = null,
        @SerialName("is_free") val free: Boolean? = null,
    ) {
        /**
         * The lowercase wire values on, off and free map to these constants.
         */
        @Serializable
        enum class State { @SerialName("on") ON, @SerialName("off") OFF, @SerialName("free") FREE }
    }
}
