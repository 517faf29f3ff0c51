/*
 * Holds one car's data tied to an order: its ids, position, distance, fuel, walk time, number,
 * model and tariff; id defaults to 0 and isTransferable to false.
 */
package dalrodex.today.data.lastorder.model

import androidx.annotation.Keep

@Keep
class LastOrderCarEntity(
    val id: Long = 0,
    val orderId: String,
    val carId: String,
    val distance: Int,
    val fuel: Int,
    val lat: Double,
    val lon: Double,
    val walktime: Int,
    val number: String,
    val model: String,
    val tariffId: String,
    val tariffModeName: String,
    val isTransferable: Boolean = false,
)
