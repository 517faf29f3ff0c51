/*
 * Request body that pairs a payment method id, sent under payment_method_id, with its priority
 * type.
 */
package paymentmethod.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.paymentmethod.network.model.request.PriorityCardBody")
internal class PriorityCardBody(
    @SerialName("payment_method_id") val paymentMethodId: String,
    val type: PriorityTypeRequest,
) {
    @Serializable
    @SerialName("dalrodex.today.data.paymentmethod.network.model.request.PriorityCardBody.PriorityTypeRequest")
    internal enum class PriorityTypeRequest {
        @SerialName("card")
        CARD,

        @SerialName("corporate")
        CORPORATE,
    }
}
