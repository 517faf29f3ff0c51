package routes

import kotlinx.serialization.Serializable

/**
 * Destination of the post-inspection photo detail (`torrabex`): the photo shown first and the whole list, as the graph's
 * `navigateToPreviousPhotosDetail(currentPhotoPath, list)` passes them and `PreviousPhotosDetailViewModel` reads them.
 */
@Serializable
data class PreviousPhotosRoute(val currentPhoto: String?, val photoUrlList: List<String>)
