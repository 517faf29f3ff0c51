/*
 * Builds the ApiService implementation from a given Retrofit instance through its companion
 * object.
 */
package app.network2

import api.ApiService
import retrofit2.Retrofit

interface ApiServiceHolder {
    companion object ApiServiceFactory {
        fun provideApiService(retrofit: Retrofit): ApiService =
            retrofit.create(ApiService::class.java)
    }
}
