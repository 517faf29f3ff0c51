/*
 * Serializable arguments: an optional selected photo URL, every photo URL, and a freshPhotos flag.
 */
package dalrodex.today.feature.inspection

import kotlinx.serialization.Serializable

@Serializable
data class PreviousPhotosDetailRoute(
    val currentPhotoUrl: String?,
    val photoUrlList: List<String>,
    val freshPhotos: Boolean
)
