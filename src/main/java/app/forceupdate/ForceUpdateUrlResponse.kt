/*
 * Deserializes the JSON field update_url into a nullable url property.
 */
package app.forceupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ForceUpdateUrlResponse(@SerialName("update_url") val url: String?)
