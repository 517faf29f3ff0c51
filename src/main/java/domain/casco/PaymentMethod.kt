package domain.casco

/** Why casco can't be had, with the action that lifts it. */
data class PaymentMethod(val title: String?, val description: String?, val actionText: String?, val imageUrl: String?)
