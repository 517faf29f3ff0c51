/*
 * Immutable values describing one car for display, including its map coordinates.
 */
package carinfo

data class CarInfoUiModel(
    val number: String,
    val model: String,
    val imageUrl: String,
    val walkTime: String,
    val fuel: String,
    val electric: Boolean,
    val latitude: Double,
    val longitude: Double,
)
