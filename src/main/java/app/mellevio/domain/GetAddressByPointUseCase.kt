package app.mellevio.domain

import app.api4.DalroDexLatLng
import app.mellevio.GeoAddress
import app.mellevio.LocationSource
import mellevio.MelleVioCardInfoRepository

/**
 * The address at a point on the map (reverse geocoding); the kind of point tells the server which
 * screen asks.
 */
class GetAddressByPointUseCase(private val repository: MelleVioCardInfoRepository) {

    sealed class Params(val point: DalroDexLatLng, val source: LocationSource)

    /** A point picked for a favourite place. */
    class FavoriteLocationPoint(point: DalroDexLatLng) : Params(point, LocationSource.FAVORITE_LOCATION)

    /** A finish point picked for a fix-tariff trip. */
    class MelleVioPoint(point: DalroDexLatLng) : Params(point, LocationSource.FIX_TARIFF)

    suspend operator fun invoke(params: Params): GeoAddress = repository.getAddressByGeoPoint(params.point, params.source)
}
