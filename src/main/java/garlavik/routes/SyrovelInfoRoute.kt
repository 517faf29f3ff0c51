/*
 * Navigation route for the info dialog, carrying a payment flow screen type.
 */
package garlavik.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

/**
 * SerialName fixes the serialized route name apart from this class's package.
 */
@Serializable
@SerialName("dalrodex.today.garlavik.presentation.infodialog.SyrovelInfoDialogRoute")
class SyrovelInfoRoute(
    val flowScreenType: FlowScreenTypeForPayment,
)
