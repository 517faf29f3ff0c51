/*
 * Carries the two payment settings, an API key and a merchant login, read from configuration JSON.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both values are nullable, so callers must handle absence before use.
 */
@Serializable
@SerialName("dalrodex.today.data.config.network.model.SPayConfigResponse")
class SPayConfig(
    @SerialName("apiKey")
    val apiKey: String?,
    @SerialName("merchantLogin")
    val merchantLogin: String?,
)
