/*
 * Serializable response wrapping a nullable list of defects, each decoded as DefectResponse.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.DefectsResponse")
class DefectsResponse(val defects: List<DefectResponse>?)
