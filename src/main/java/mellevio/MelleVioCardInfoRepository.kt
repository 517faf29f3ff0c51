/*
 * Declares reverse geocoding of a point from a chosen location source, and a final cost
 * calculation for a car, destination and user location with an optional fixed offer.
 */
package mellevio

import app.api4.DalroDexLatLng
import app.mellevio.MelleVioCalculation
import app.mellevio.GeoAddress
import app.mellevio.LocationSource

interface MelleVioCardInfoRepository {

    suspend fun getAddressByGeoPoint(
        point: DalroDexLatLng,
        geoReverseSourceType: LocationSource
    ): GeoAddress

    suspend fun getFinalCostForMelleVio(
        carID: String,
        finishPoint: DalroDexLatLng,
        userLocationPoint: DalroDexLatLng,
        fixOfferId: String?
    ): MelleVioCalculation?
}
