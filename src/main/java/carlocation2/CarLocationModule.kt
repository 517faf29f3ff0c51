/*
 * Builds the car location repository. Retrofit generates the CarLocationApi implementation, which
 * goes to CarLocationRepositoryImpl together with the DAO, Gson and the preferences DataStore. The
 * constructor takes gson before dataStore.
 */
package carlocation2

import com.google.gson.Gson

import carlocation.CarLocationApi
import carlocation.CarLocationRepository
import carlocation.CarLocationRepositoryImpl

import carlocation.data.CarLocationDao

import androidx.datastore.core.DataStore

import androidx.datastore.preferences.core.Preferences

import retrofit2.Retrofit

object CarLocationModule {

    fun createCarLocationRepository(
        retrofit: Retrofit,
        carLocationDao: CarLocationDao,
        dataStore: DataStore<Preferences>,
        gson: Gson,
    ): CarLocationRepository =
        CarLocationRepositoryImpl(
            retrofit.create(CarLocationApi::class.java),
            carLocationDao,
            gson,
            dataStore,
        )
}
