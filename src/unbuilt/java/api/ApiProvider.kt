/*
 * A companion factory turns a configured Retrofit into an ApiService through Retrofit's interface
 * proxy generation.
 */
package api

import network.ApiService
import retrofit2.Retrofit

/** Provides an instance of [ApiService]. */
interface ApiProvider {
    companion object ApiFactory {
        fun createService(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }
    }
}
