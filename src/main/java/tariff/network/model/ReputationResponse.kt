/*
 * Serializable reputation model holding non-null min, max and current float values.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.ReputationResponse")
internal class ReputationResponse(val min:Float, val max:Float, val current:Float)
