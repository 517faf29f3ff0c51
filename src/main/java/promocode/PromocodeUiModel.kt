package promocode

/** The active promo code as the payment-method rows show it: its short title and icon. */
data class PromocodeUiModel(
    val title: String,
    val iconUrl: String,
    val isActive: Boolean,
)
