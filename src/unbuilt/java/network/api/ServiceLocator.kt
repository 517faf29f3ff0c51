/*
 * Returns the GeoReverseApi obtained by passing its Java class to b on the supplied x_2.
 */
package network.api

import api.GeoReverseApi
import app.net.service.x_2

interface ServiceLocator {

    companion object Factory {

        fun createService(retrofit: x_2): GeoReverseApi {
            return retrofit.b(GeoReverseApi::class.java)
        }
    }
}
