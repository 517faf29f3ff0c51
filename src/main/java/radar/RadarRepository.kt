/*
 * Declares suspend operations to read, enable and disable a user's radar and to fetch the
 * isochrone area around a point; each returns a Result, so failures come back as values.
 */
package radar

import app.geo.GeoJson
import radar.model.Radar

interface RadarRepository {

    suspend fun getExistingRadar(userId: String): Result<Radar>

    suspend fun enableRadar(
        userId: String,
        latitude: Double,
        longitude: Double,
        durationMinutes: Int,
        isAutoBookingEnabled: Boolean,
        quickFilters: List<String>,
        carModels: List<String>,
        startUnixTime: String,
        searchDuration: Int
    ): Result<Unit>

    suspend fun disableRadar(userId: String): Result<Unit>

    suspend fun getIsochrone(latitude: Double, longitude: Double, durationMinutes: Int): Result<GeoJson>

}
