/*
 * Stores debug settings in a preferences DataStore: per-feature boolean toggles keyed by the
 * feature's enum name, plus a selected API endpoint and chat endpoint. The read methods block the
 * calling thread with runBlocking on the first emitted preferences snapshot, so they return
 * immediately usable values but should not be called where blocking is unacceptable. The save
 * methods suspend and write through DataStore.edit. A fixed lazily built list of endpoint pairs is
 * combined with the stored selection when offering choices.
 */
package app.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.api4.DebugFeature
import app.api4.DebugFeatureToggleState
import app.api4.DebugSettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DebugSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : DebugSettingsRepository {

    /**
     * Together with the next key, this holds the selected pair; each falls back to its own default
     * when unset.
     */
    private val debugEndpointKey = stringPreferencesKey("debug_endpoint")
    private val debugChatEndpointKey = stringPreferencesKey("debug_chat_endpoint")

    // Known environments as (API endpoint, chat endpoint) pairs
    private val endpoints = lazy {
        // The list is built once on first access and holds eight pairs: one base pair, five
        // numbered ones, then two more.
        buildList {
            add(Pair("https://demo-cs.carsharing.example/", "https://demo-bot.carsharing.example/"))
            // i runs 1..5, so i + 1 yields suffixes -2 through -6, e.g. i = 1 gives hosts ending
            // "-2".
            for (i in 1..5) {
                add(
                    Pair(
                        "https://demo-cs%s.carsharing.example/".format("-%d".format(i + 1)),
                        "https://demo-bot%s.carsharing.example/".format("-%d".format(i + 1))
                    )
                )
            }
            add(Pair("https://api-stage.carsharing-tech.example/", "https://demo-bot.carsharing.example/"))
            add(Pair("https://api.carsharing.example/", "https://bot.carsharing.example/"))
        }
    }

    /**
     * An absent key reads as null, and null == true is false, so unset features count as disabled.
     */
    override fun isFeatureEnabled(feature: DebugFeature): Boolean {
        return runBlocking {
            val preferences = dataStore.data.first()
            preferences[booleanPreferencesKey(feature.name)] == true
        }
    }

    // Current selection first, followed by the known environments with a different API endpoint
    override fun getExtraHeaders(): List<Pair<String, String>> {
        val originalChatbotEndpoint = Pair(getDebugBaseUrl(), getDebugChatbotUrl())

        // The stored selection is always first; a known pair is dropped only when its API endpoint
        // equals the stored one, so pairs sharing only the chat endpoint remain.
        return listOf(originalChatbotEndpoint) + endpoints.value.filter { it.first != getDebugBaseUrl() }
    }

    override fun getDebugChatbotUrl(): String {
        return runBlocking {
            val preferences = dataStore.data.first()
            preferences[debugChatEndpointKey] ?: "https://demo-bot.carsharing.example/"
        }
    }

    override fun getDebugBaseUrl(): String {
        return runBlocking {
            dataStore.data.first()[debugEndpointKey] ?: "https://demo-cs.carsharing.example/"
        }
    }

    /**
     * Each entry costs one blocking DataStore read through isFeatureEnabled.
     */
    override fun getFeatureToggles(): List<DebugFeatureToggleState> {
        return DebugFeature.entries.map { feature ->
            DebugFeatureToggleState(
                feature = feature,
                isEnabled = isFeatureEnabled(feature)
            )
        }
    }

    /**
     * Each toggle is written in its own edit call, so an empty list writes nothing and a failure
     * partway leaves earlier toggles saved.
     */
    override suspend fun saveFeatures(featuresList: List<DebugFeatureToggleState>) {
        featuresList.forEach { feature ->
            dataStore.edit { prefs ->
                prefs[booleanPreferencesKey(feature.feature.name)] = feature.isEnabled
            }
        }
    }

    override suspend fun saveEndpoints(baseUrl: String, chatUrl: String) {
        // The in-memory base URL changes before the write, so it stays updated even if the edit
        // below throws.
        ServerConfig.setBaseUrl(baseUrl)

        dataStore.edit { prefs ->
            prefs[debugChatEndpointKey] = chatUrl
            prefs[debugEndpointKey] = baseUrl
        }
    }
}
