/*
 * Supplies the analytics API client, created by the given Retrofit instance, and the preference
 * store, built from an Android context.
 */
package app.model

import android.content.Context
import api.AnalyticsService
import retrofit2.Retrofit
import storage.Preferences

interface ServiceProviders {

    companion object {
        fun provideApi(retrofit: Retrofit): AnalyticsService = retrofit.create(AnalyticsService::class.java)

        fun provideStore(context: Context): Preferences = Preferences.from(context)
    }

}
