/*
 * Builds the StoriesApi service by letting the supplied Retrofit instance create its
 * implementation.
 */
package app.api2

import app.stories.StoriesApi
import retrofit2.Retrofit

interface ApiModule {

    companion object {

        internal fun createService(retrofit: Retrofit): StoriesApi {
            return retrofit.create(StoriesApi::class.java)
        }
    }

}
