/*
 * Builds a Retrofit-backed GeoSearchApi through the companion's createService.
 */
package api2

import data.geo.GeoSearchApi
import retrofit2.Retrofit

interface BannerApiProvider {

    companion object {
        fun createService(retrofit: Retrofit): GeoSearchApi {
            return retrofit.create(GeoSearchApi::class.java)
        }
    }
}
