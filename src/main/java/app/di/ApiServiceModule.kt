/*
 * Dagger module that supplies OrderApi, letting Retrofit generate its implementation from the
 * interface.
 */
package app.di

import app.order.api.OrderApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
interface ApiServiceModule {
    companion object {
        @Provides
        fun provideApiService(retrofit: Retrofit): OrderApi =
            retrofit.create(OrderApi::class.java)
    }
}
