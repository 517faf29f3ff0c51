package data.geo

import geomodel.GeoSearchResponse
import qr.f_2
import qr.t

/**
 * Searches addresses near the given coordinates; the outcome comes wrapped in a Result.
 */
interface GeoSearchApi {
    @f_2("/geo/search")
    suspend fun searchAddress(
        @t("address") address: String,
        @t("lat") lat: Double,
        @t("lon") lon: Double
    ): Result<GeoSearchResponse>

}
