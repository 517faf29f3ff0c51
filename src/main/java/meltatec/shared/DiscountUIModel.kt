/*
 * Holds the display data for Discount; textColor is a packed ARGB color int.
 */
package meltatec.shared

data class DiscountUIModel(
    val text: String,
    val imageUrl: String,
    val textColor: Int,
)
