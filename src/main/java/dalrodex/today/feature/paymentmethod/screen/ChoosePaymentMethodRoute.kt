/*
 * Navigation route for the payment-method choice sheet; all five arguments are nullable and
 * default to null.
 */
package dalrodex.today.feature.paymentmethod.screen

import kotlinx.serialization.Serializable
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType

/**
 * Serialization lets type-safe navigation turn these fields into destination arguments.
 */
@Serializable
class ChoosePaymentMethodRoute(val requestSource: PaymentScreenRouteType? = null, val flowScreenType: FlowScreenTypeForPayment? = null, val carId: String? = null, val tariffPackageId: String? = null, val tariffMode: TariffTypeForPayment? = null)
