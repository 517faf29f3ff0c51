/*
 * Builds the ApiService implementation from a configured Retrofit instance through the named
 * companion object.
 */
package network.api2

import network.service.ApiService
import retrofit2.Retrofit

interface ApiServiceProvider {

    companion object ApiServiceFactory {
        fun createService(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }
    }
}
