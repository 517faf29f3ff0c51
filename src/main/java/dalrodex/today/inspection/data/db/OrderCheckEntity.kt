/*
 * Holds one order check's title, description, rows and started flag; every property has a default.
 */
package dalrodex.today.inspection.data.db

import androidx.annotation.Keep

@Keep
data class OrderCheckEntity(
    val id: Int = 1,
    val title: String = "",
    val description: String = "",
    val rows: String = "",
    val isActiveOrderStarted: Boolean = false,
)
