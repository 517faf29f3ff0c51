/*
 * Serializable navigation route carrying a URL and an acquiring type, under a fixed serialized
 * name.
 */
package dalrodex.today.feature.paymentmethod.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType

@Serializable
@SerialName("dalrodex.today.feature.paymentmethod.screen.AcquringRoute")
class AcquringRoute(
    val url: String,
    val acquringType: SberAcquiringType,
)
