/*
 * Value-equal data class whose title, subtitle and expiration date may be null, but whose code may
 * not.
 */
package promo.code

data class PromoCodeUiModel(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val expirationDate: String?,
        val buttonTitle: String,
        val code: String,
        val enabled: Boolean,
        val checked: Boolean
)
