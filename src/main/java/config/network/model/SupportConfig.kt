/*
 * Wraps a nullable support phone number read from the JSON key phone.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.config.network.model.SupportResponse")
class SupportConfig(
    @SerialName("phone")
    val phone: String?
)
