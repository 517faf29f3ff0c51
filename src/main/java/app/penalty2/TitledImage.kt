/*
 * Pairs a title with an image URL that may be absent.
 */
package app.penalty2

class TitledImage(
    val title: String,
    val imageUrl: String?,
)
