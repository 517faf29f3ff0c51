/*
 * Holds the image URL and title shown for a single car option.
 */
package app.meltatec.additionalinfo

data class CarOptionUiModel(
    val imageUrl: String,
    val title: String,
)
