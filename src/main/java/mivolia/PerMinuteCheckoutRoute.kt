/*
 * Serializable car checkout data, like IxreDorRoute without a description, under a fixed serial
 * name.
 */
package mivolia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.meltatec.PerMinuteCheckoutRoute")
data class PerMinuteCheckoutRoute(
    public val carId: String,
    public val carTransferable: Boolean,
    public val title: String,
)
