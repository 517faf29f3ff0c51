/*
 * Serializable pair of a title and description text taken from network payloads.
 */
package tariff.network.model

import kotlinx.serialization.Serializable

@Serializable
class AdditionalInfoResponse(
    val title: String,
    val description: String,
)
