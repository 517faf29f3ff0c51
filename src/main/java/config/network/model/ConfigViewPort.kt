/*
 * Holds a viewport radius and multiplier, both required non-null integers under their own names.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.config.network.model.ConfigViewPortResponse")
class ConfigViewPort (
        val radius: Int,
        val multiplier: Int
)
