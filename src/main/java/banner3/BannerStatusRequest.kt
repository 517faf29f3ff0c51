/*
 * Serializes a single status string, sent under the JSON key "status" even though the property is
 * private.
 */
package banner3

import kotlinx.serialization.Serializable

@Serializable
data class BannerStatusRequest(
    private val status: String
)
