/*
 * Turns a Retrofit instance into a TariffApi implementation through the Factory companion's
 * createService.
 */
package tariff.api

import retrofit2.Retrofit
import tariff.remote.TariffApi

interface ApiProvider {
    companion object Factory {
        fun createService(retrofit: Retrofit): TariffApi = retrofit.create(TariffApi::class.java)
    }
}
