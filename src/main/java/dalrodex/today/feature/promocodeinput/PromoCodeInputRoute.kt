/*
 * Serializable navigation arguments for the promo code screen; orderId and promoCode may be
 * absent.
 */
package dalrodex.today.feature.promocodeinput

import kotlinx.serialization.Serializable

@Serializable
class PromoCodeInputRoute(
    val flow: String,
    val orderId: String?,
    val promoCode: String?,
)
