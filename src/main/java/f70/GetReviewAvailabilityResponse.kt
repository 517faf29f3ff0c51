/*
 * Deserializes the availability check's JSON, reading can_request as a nullable flag.
 */
package f70

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetReviewAvailabilityResponse(
    @SerialName("can_request") val available: Boolean?
)
