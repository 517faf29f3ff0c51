/*
 * Navigation route for the payment methods screen; both arguments are required and non-null, and
 * serialization turns them into destination arguments.
 */
package dalrodex.today.feature.paymentmethod.screen

import kotlinx.serialization.Serializable
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType

@Serializable
class PaymentMethodsRoute(val requestSource: PaymentScreenRouteType, val flowScreenType: FlowScreenTypeForPayment)
