/*
 * Serializable defect whose only data is a nullable list of photo strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.DefectResponse")
class DefectResponse(val photos: List<String>?)
