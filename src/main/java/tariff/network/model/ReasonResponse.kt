/*
 * Serializable reason model with a title and a body, both nullable strings.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.ReasonResponse")
internal class ReasonResponse(val title:String?, val body:String?)
