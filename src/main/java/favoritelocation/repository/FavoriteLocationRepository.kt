/*
 * Defines the contract for fetching, creating and updating favorite locations and a banner, with
 * each network outcome wrapped in a Result. It also offers a stream through which a GeoJSON
 * location is handed to whoever collects it.
 */
package favoritelocation.repository

import favorites.FavoriteLocation
import favorites.FavoriteLocationBanner
import favorites.FavoriteLocationGeoJson
import favorites.FavoriteLocations
import kotlinx.coroutines.flow.SharedFlow

interface FavoriteLocationRepository {
    val geoJsonFlow: SharedFlow<FavoriteLocationGeoJson>

    suspend fun getFavoriteLocations(): Result<FavoriteLocations>

    suspend fun getOldFavoriteLocations(): Result<FavoriteLocations>

    suspend fun updateFavoriteLocation(id: String, body: FavoriteLocation): Result<Unit>

    suspend fun createFavoriteLocation(body: FavoriteLocation): Result<Unit>

    suspend fun emitGeoJson(geoJson: FavoriteLocationGeoJson)

    suspend fun getFavoriteLocationBanner(): Result<FavoriteLocationBanner>

    suspend fun hideFavoriteLocationBanner(): Result<Unit>
}
