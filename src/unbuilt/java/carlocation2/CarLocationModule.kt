package carlocation2

import com.google.gson.Gson

import carlocation.CarLocationApi
import carlocation.CarLocationRepository
import carlocation.CarLocationRepositoryImpl

import carlocation.data.CarLocationDao

import app.datastore.h_2

import l7.f_2

import retrofit2.Retrofit

object CarLocationModule {

    /**
     * Builds the API client from the given Retrofit instance; note the repository takes gson
     * before the data store, unlike this function's parameters.
     */
    fun createCarLocationRepository(
        retrofit: Retrofit,
        carLocationDao: CarLocationDao,
        dataStore: h_2<f_2>,
        gson: Gson,
    ): CarLocationRepository =
        CarLocationRepositoryImpl(
            retrofit.create(CarLocationApi::class.java),
            carLocationDao,
            gson,
            dataStore,
        )
}
