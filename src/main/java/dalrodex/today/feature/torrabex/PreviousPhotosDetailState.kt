/*
 * Holds the photo shown first and every photo URL in the detail view.
 */
package dalrodex.today.feature.torrabex

data class PreviousPhotosDetailState(
    val currentPhoto: String?,
    val photoUrlList: List<String>
)
