/*
 * Serializable request body that sends a non-null list of equipment strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.EquipmentRequest")
data class EquipmentRequest(val list: List<String>)
