package favoritelocation.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body that creates or updates a favourite place: its name and where it is. */
@Serializable
class FavoriteLocationBodyDto(
    val name: String,
    @SerialName("geo_json")
    val geoJson: GeoJson,
)
