/*
 * Serializable request body with a required enabled flag and a source string, neither of which has
 * a default.
 */
package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.syrovel.network.model.UpdateSyrovelBonusesStateRequest")
class UpdateSyrovelBonusesStateRequest(
        val enabled: Boolean,
        val source: String
)
