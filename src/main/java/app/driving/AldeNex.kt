/*
 * Groups orders, each with id, timestamp and price string, under an optional month.
 */
package app.driving

import java.time.ZonedDateTime

data class AldeNex(
    val month: ZonedDateTime?,
    val orders: List<AldeNexItem>
) {
    data class AldeNexItem(
        val orderId: String,
        val date: ZonedDateTime,
        val price: String
    )
}
