/*
 * Maps the top-level status JSON onto a kotlinx.serialization class that nests the car, order,
 * check, search and access sections, with the check key filling receiptResponse and mosRU filling
 * cyviRio.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.StatusCarResponse")
internal class StatusCarResponse(
        @SerialName("status") val status: String?,
        @SerialName("car") val car: CarResponse?,
        @SerialName("order") val order: CarOrderResponse?,
        @SerialName("check") val receiptResponse: ReceiptResponse?,
        @SerialName("search") val search: SearchResponse?,
        @SerialName("selfie_upload") val isSelfieUpload: Boolean?,
        @SerialName("mosRU") val cyviRio: AccessInfoDto?
) {
    companion object
}
