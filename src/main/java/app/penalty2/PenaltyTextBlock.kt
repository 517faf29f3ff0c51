/*
 * Holds a title with an optional description and a flag for showing it.
 */
package app.penalty2

class PenaltyTextBlock(
    val title: String,
    val description: String? = null,
    val descriptionVisibility: Boolean = false,
)
