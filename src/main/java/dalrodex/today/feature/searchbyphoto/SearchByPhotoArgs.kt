/*
 * Serializable route arguments for the details destination: the photo list and the selected
 * photo's index.
 */
package dalrodex.today.feature.searchbyphoto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.searchbyphoto.SearchByPhotoDetailRoute")
class SearchByPhotoArgs(
    val carPhotos: List<String>,
    val photoIndex: Int
)
