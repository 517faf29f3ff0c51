package debt

/**
 * Amount is divided by divider to get the display value.
 */
internal data class Debt(
    val amount: Int,
    val divider: Int,
    val currencySymbol: String,
    val currencyCode: String,
)
