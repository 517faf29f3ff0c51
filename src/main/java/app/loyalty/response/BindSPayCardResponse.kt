/*
 * Deserialized response whose sPay property is read from the "sberpay" key and nests an invoice id
 * and an order number, both required strings.
 */
package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.paymentmethod.network.model.response.BindSPayCardResponse")
class BindSPayCardResponse(
    @SerialName("sberpay")
    val sPay: SPay
) {
    /**
     * The nested type carries its own serial name.
     */
    @Serializable
    @SerialName("dalrodex.today.data.paymentmethod.network.model.response.BindSPayCardResponse.SPay")
    class SPay(
        val sbolBankInvoiceId: String,
        val orderNumber: String
    )
}
