/*
 * Holds the server's decoded answer on whether an order may be finished, read from the JSON key
 * is_finish_order_available.
 */
package finishlocation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.finishlocation.network.model.FinishLocationOrderFinishInfoResponse")
class FinishLocationOrderFinishInfoResponse internal constructor(
    @SerialName("is_finish_order_available")
    val finishOrderAvailable: Boolean
)
