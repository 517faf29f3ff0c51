/*
 * Serializable navigation route that carries the outcome of adding a card: a success flag, an
 * acquiring type, a payment flow screen type, and optional title and description text.
 */
package dalrodex.today.feature.paymentmethod.screen

import kotlinx.serialization.Serializable
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType

@Serializable
internal class AddCardResultRoute(
    val success: Boolean,
    val sberAcquiringType: SberAcquiringType,
    val flowScreenTypeForPayment: FlowScreenTypeForPayment,
    val title: String?,
    val description: String?,
)
