/*
 * Serializable response carrying a nullable list of equipment strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.EquipmentResponse")
class EquipmentResponse(val equipment: List<String>?)
