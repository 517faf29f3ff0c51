/*
 * Holds an order's car location text: title, description, and text and background for the send and
 * cancel buttons.
 */
package dalrodex.today.carlocation.data.db

import androidx.annotation.Keep

@Keep
class CarLocationEntity(
    val id: Long = 0,

    val orderId: String,

    val title: String,

    val description: String,

    val sendButtonText: String,

    val sendButtonBackground: String,

    val cancelButtonText: String,

    val cancelButtonBackground: String,
)
