/*
 * Serializable pair of nullable title and text read from a network response.
 */
package tariff.network.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffPackDescriptionResponse(
    val title: String?,
    val text: String?
)
