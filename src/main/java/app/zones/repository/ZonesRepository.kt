/*
 * Defines the map-zone data source: one-shot calls return a Result, while getPins and
 * fetchZonesInfo return nothing and publish into the StateFlows from observePins and observeZones,
 * which clear resets.
 */
package app.zones.repository

import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import app.map.models.ZoneDescription
import kotlinx.coroutines.flow.StateFlow

interface ZonesRepository {
    suspend fun getCityMarkers(latitude: Double, longitude: Double): Result<List<CityMarker>>
    /**
     * Returns no data and has its result read through observePins.
     */
    suspend fun getPins(topRightLongitude: Double, topRightLatitude: Double, bottomLeftLongitude: Double, bottomLeftLatitude: Double)
    suspend fun observePins(): StateFlow<Set<PinData>>
    /**
     * Returns no data and has its result read through observeZones.
     */
    suspend fun fetchZonesInfo(topRightLongitude: Double, topRightLatitude: Double, bottomLeftLongitude: Double, bottomLeftLatitude: Double, currentCity: String?)
    suspend fun getZonesInfo(): Result<List<ZoneDescription>>
    suspend fun observeZones(): StateFlow<List<ZoneData>>
    fun clear()
}
