/*
 * Looks up an address for a coordinate pair and location source, returning it in a Result.
 */
package geo.address

import geomodel.GeoAddress
import geomodel.LocationSource

interface GeoReverseRepository {
    suspend fun getAddressByGeoPoint(latitude: Double, longitude: Double, source: LocationSource): Result<GeoAddress>
}
