/*
 * Implements the card-info repository over MelleVioApi, switching each call to the IO dispatcher
 * and returning the service result without catching errors.
 */
package mellevio

import app.api4.DalroDexLatLng
import app.mellevio.FinishPointBody
import app.mellevio.MelleVioApi
import app.mellevio.MelleVioCalculation
import app.mellevio.GeoAddress
import app.mellevio.LocationSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MelleVioCardInfoRepositoryImpl(
    private val melleVioService: MelleVioApi
) : MelleVioCardInfoRepository {

    override suspend fun getAddressByGeoPoint(
        point: DalroDexLatLng,
        geoReverseSourceType: LocationSource
    ): GeoAddress {

        // The point's lat and lng are passed as separate lat and lon arguments together with the
        // source.
        return withContext(Dispatchers.IO) {
            melleVioService
                .reverseGeocode(
                    lat = point.lat,
                    lon = point.lng,
                    source = geoReverseSourceType
                )
        }
    }

    /**
     * Narrows the interface's nullable result to a non-null MelleVioCalculation.
     */
    override suspend fun getFinalCostForMelleVio(
        carID: String,
        finishPoint: DalroDexLatLng,
        userLocationPoint: DalroDexLatLng,
        fixOfferId: String?
    ): MelleVioCalculation {

        return withContext(Dispatchers.IO) {
            // Only the destination is wrapped in a body object; the user location goes as separate
            // lat and lng arguments, and fixOfferId may be null.
            val finishPointBody = FinishPointBody(
                FinishPointBody.Coordinates(finishPoint.lat, finishPoint.lng)
            )
            melleVioService.calculateMelleVio(
                carID,
                finishPointBody,
                userLocationPoint.lat,
                userLocationPoint.lng,
                fixOfferId
            )
        }
    }
}
