/*
 * Chooses whether Radar API requests are made: ON carries the key and request options with
 * defaults, including a JDK-based HTTP client, while OFF holds nothing.
 */
package ru.alneria.sdk.positioning.radar

/** Настройки клиента запросов Radar API. */
sealed class RadarApiSettings {
    data class ON(
        val apiKey: String,
        val baseUrl: String = "https://radar.api.example",
        val appId: String? = null,
        val httpClient: RadarApiHttpClient = DefaultHttpClient(),
        val idlePollTimeoutMs: Int = 15000,
        val activePollTimeoutMs: Int = 1000,
        val minimalAcceptableGpsAccuracyM: Int = 99,
    ) : RadarApiSettings()

    object OFF : RadarApiSettings()
}
