/*
 * Immutable snapshot of one stories cell that StoriesCell renders.
 */
package app.story.state

data class StoriesListItemState(
    val id: Int,
    val title: String,
    val titleColor: Int?,
    val backgroundColor: Int?,
    val imageUrl: String?,
    val opened: Boolean
)
