/*
 * A car's casco offer: on or off, texts, icons, optional payment method.
 */
package domain.casco

data class Casco(
    val enabled: Boolean,
    val title: String?,
    val icon: String,
    val subtitle: String,
    val largeIcon: String,
    val description: String,
    val paymentMethod: PaymentMethod?,
)
