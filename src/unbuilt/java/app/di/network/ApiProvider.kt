/*
 * Companion factory that gets an ApiService by passing its Java class to the supplied object.
 */
package app.di.network

import api.ApiService
import nr.x_2

interface ApiProvider {
    companion object Creator {
        fun create(retrofit: x_2): ApiService {
            return retrofit.b(ApiService::class.java)
        }
    }
}
