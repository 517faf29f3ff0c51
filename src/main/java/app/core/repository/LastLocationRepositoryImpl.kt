/*
 * Stores the last known location in a Preferences DataStore and reads it back, using fixed default
 * coordinates when nothing is stored. Saves run asynchronously in the given scope, while reads
 * block the calling thread until the first stored snapshot arrives, so a read right after a save
 * may still return the old values.
 */
package app.core.repository

import android.location.Location
import app.api4.LastLocationRepository
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class LastLocationRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope,
) : LastLocationRepository {
    private val latitudeKey = floatPreferencesKey("LAST_LOCATION_LAT_PREF")
    private val longitudeKey = floatPreferencesKey("LAST_LOCATION_LON_PREF")

    override fun saveLocation(location: Location) {
        scope.launch {
            // Both coordinates are stored as Float, which keeps about seven significant digits, so
            // a value can read back slightly different from the Double that was saved.
            dataStore.edit { preferences ->
                preferences[latitudeKey] = location.latitude.toFloat()
                preferences[longitudeKey] = location.longitude.toFloat()
            }
        }
    }

    override fun getLatitude(): Double = runBlocking {
        // A missing key yields null and then the default, so each coordinate falls back on its
        // own.
        dataStore.data.first()[latitudeKey]?.toDouble() ?: DEFAULT_LATITUDE
    }

    override fun getLongitude(): Double = runBlocking {
        dataStore.data.first()[longitudeKey]?.toDouble() ?: DEFAULT_LONGITUDE
    }

    companion object {
        // Дефолтные координаты (Москва) на вский случай если геолокация пуста
        private const val DEFAULT_LATITUDE = 55.749792
        private const val DEFAULT_LONGITUDE = 37.632495
    }
}
