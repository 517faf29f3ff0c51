/*
 * Holds one payment card for the payment-methods list; PaymentMethodsMapper builds one for each
 * available payment method.
 */
package payment.methods.model

import payment.PaymentMethod.PaymentMethodType
import payment.PaymentMethod.SourceType

data class CardItem(
    val imageUrl: String,
    val number: String,
    val priority: Boolean,
    val id: String,
    val sourceType: SourceType,
    val cardType: PaymentMethodType,
    val available: Boolean,
    val syrovelCardLoyaltyAvailable: Boolean
)
