package offer

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** Keeps the last offer id on the device, so a booking after a restart still carries it. */
class OfferRepositoryImpl(private val dataStore: DataStore<Preferences>) : OfferRepository {
    override suspend fun fetchLastOfferId(): String? = dataStore.data.first()[lastOfferIdKey]

    override suspend fun saveLastOfferId(offerId: String) {
        dataStore.edit { it[lastOfferIdKey] = offerId }
    }

    private val lastOfferIdKey = stringPreferencesKey("lastOfferId")
}
