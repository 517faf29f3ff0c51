/*
 * Serializable model with nullable discountPercent and maxActionAmount integers, read from keys of
 * the same names.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.VelraRioResponse")
internal class VelraRioResponse(val discountPercent:Int?,val maxActionAmount:Int?)
