/*
 * Describes a serializable response in which orders are grouped by a nullable date, and each group
 * holds its items. The fixed serial names do not depend on the Kotlin package.
 */
package app.aldenex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.aldenex.network.modelresponse.AldeNexResponse")
class AldeNexResponse(
    val orders: List<AldeNexData>
) {
    @Serializable
    @SerialName("dalrodex.today.data.aldenex.network.modelresponse.AldeNexResponse.AldeNexData")
    class AldeNexData(
        val date: String?,
        val orders: List<AldeNexItem>
    ) {
        /**
         * The JSON keys order_id and started_at map to camelCase properties. The amount stays a
         * string, and only startedAt may be null.
         */
        @Serializable
        @SerialName("dalrodex.today.data.aldenex.network.modelresponse.AldeNexResponse.AldeNexData.AldeNexItem")
        class AldeNexItem(
            @SerialName("order_id") val orderId: String,
            @SerialName("started_at") val startedAt: String?,
            val amount: String,
        ) {
        }
    }
}
