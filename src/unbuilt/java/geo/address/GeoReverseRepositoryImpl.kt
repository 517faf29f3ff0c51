/*
 * Answers reverse-geocoding requests through GeoReverseApi. The domain LocationSource is first
 * translated to its DTO counterpart, and a successful GeoAddressResponse is then copied field by
 * field into a domain GeoAddress.
 */
package geo.address

import geomodel.GeoAddress
import geomodel.LocationSource
import geoapi.GeoReverseApi
import geodto.GeoAddressResponse
import geodto.LocationSourceType

class GeoReverseRepositoryImpl(private val service: GeoReverseApi) : GeoReverseRepository {

    override suspend fun getAddressByGeoPoint(latitude: Double, longitude: Double, source: LocationSource): Result<GeoAddress> {
        // Result.map converts only on success, so a failed lookup returns its failure unchanged.
        return service.getAddressByGeoPoint(latitude, longitude, source.mapToDtoLocationSourceType())
            .map { it.mapToDomainGeoAddress() }
    }

    private fun GeoAddressResponse.mapToDomainGeoAddress() =
        GeoAddress(
            street = street,
            city = city,
            house = house,
            fullAddress = fullAddress,
            postalCode = postalCode,
        )

    /**
     * This when has no else, so a new LocationSource value stops compilation until it gets a
     * LocationSourceType here.
     */
    private fun LocationSource.mapToDtoLocationSourceType() = when (this) {
        LocationSource.FIX_TARIFF -> LocationSourceType.FIX_TARIFF
        LocationSource.FAVORITE_LOCATION -> LocationSourceType.FAVORITE_LOCATION
        LocationSource.ORDER_FINISH_LOCATION -> LocationSourceType.ORDER_FINISH_LOCATION
    }
}
