/*
 * Models the CASCO insurance payload, which nests an optional prohibition block, for
 * kotlinx.serialization.
 */
package insurance.casco

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take defaults: enabled becomes false, and the last three fields get
 * fixed placeholder strings instead of failing the decode.
 */
@Serializable
@SerialName("dalrodex.today.data.insurance.network.casco.CascoResponse")
data class CascoResponse(
    val enabled: Boolean = false,
    val text: String?,
    val icon: String,
    val prohibition: CascoProhibitionResponse?,
    @SerialName("detailed_text") val detailedText: String = "detailedText",
    @SerialName("subtitle") val subtitle: String ="subtitle",
    @SerialName("large_icon") val largeIcon: String ="largeIcon"
)
