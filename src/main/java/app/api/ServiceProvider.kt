package app.api

import mellevio.api.TariffApi
import retrofit2.Retrofit

/**
 * Предоставляет API-сервис, создаваемый через Retrofit
 */
interface ServiceProvider {
    companion object {
        /**
         * Создаёт реализацию [TariffApi] из переданного экземпляра Retrofit
         */
        internal fun createService(
            retrofit: Retrofit
        ): TariffApi {
            // Each call returns a new proxy; Retrofit throws IllegalArgumentException if TariffApi
            // is not an interface.
            return retrofit.create(TariffApi::class.java)
        }
    }
}
