/*
 * Serializable route to the search screen; its car id is serialized under an explicit key.
 */
package dalrodex.today.feature.searchbyphoto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchByPhotoFragmentRoute(
    @SerialName("SEARCH_BY_PHOTO_CAR_ID_KEY")
    private val carId: String
)
