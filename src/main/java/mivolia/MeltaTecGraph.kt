/*
 * Serializable id and radar flag under a fixed serial type name.
 */
package mivolia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.meltatec.MeltaTecGraph")
data class MeltaTecGraph(
    val id: String,
    val fromRadar: Boolean
)
