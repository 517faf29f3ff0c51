/*
 * Produces the AppConfig the repository works with and persists two of its values. When reinit is
 * not true, it fetches a config for the stored init config and the current language and maps the
 * response as a whole. When reinit is true, it fetches the remote config and merges it field by
 * field over the current config. Either way, the result's verificationUrl and accessToken are then
 * saved to the repository's stores, and the fallback feature flag's JSON is consulted for a value
 * the config lacks.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import org.json.JSONObject
import ru.fendatia.cbr.core.data.model.CBRInitConfig
import ru.fendatia.cbr.core.data.model.FlowType
import ru.fendatia.cbr.internal.core.FendatiaLogger
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.common.LanguageMapper
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.model.ConfigChecks
import ru.fendatia.cbr.internal.core.data.model.ValidationRules
import ru.fendatia.cbr.internal.core.data.model.remote.RemoteConfigMapper
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder

/**
 * Implementing the suspend function type lets an instance be called directly as updater(reinit,
 * current).
 */
internal class ConfigUpdater(
    private val repository: DataRepositoryImpl,
) : suspend (Boolean?, AppConfig?) -> AppConfig {
    override suspend fun invoke(
        reinit: Boolean?,
        current: AppConfig?,
    ): AppConfig {
        val language = LanguageMapper.map(AppSettings.locale)
        FendatiaLogger.debug(tag = "DataRepository", message = "updating config, reinit=$reinit, language=$language")
        val config =
            if (reinit != true) {
                // Without stored settings, a default CBRInitConfig() is sent instead.
                val source = AppSettings.conf ?: CBRInitConfig()
                val response = repository.commonDataSource.fetchConfig(source, language)
                RemoteConfigMapper.map(response)
            } else {
                val response = repository.commonDataSource.fetchRemoteConfig(language)
                // The mapped result is used only for its auth value in the merge below.
                val mapped = RemoteConfigMapper.map(response)
                // The raw fields feed variables, countryStates, countryDependingFields and
                // validationRules; when they are null, each of those keeps the current value.
                val fields = response.rawFields
                // Remote values win; anything missing falls back to the current config
                AppConfig(
                    id = response.id ?: current?.id ?: "<unknown>",
                    flowType = response.flowType ?: current?.flowType ?: FlowType.Standalone,
                    title = response.title ?: current?.title,
                    variables = fields?.nestedMaps() ?: current?.variables,
                    settings = response.settings ?: current?.settings,
                    extras = response.extras ?: current?.extras,
                    phoneMasks = response.phoneMasks ?: current?.phoneMasks,
                    labels = response.labels ?: current?.labels,
                    rules = response.rawRules?.let { ColorStateResolver.toRules(it) } ?: current?.rules,
                    countryStates = fields?.nestedMaps()?.get("countryStates")?.stringMaps() ?: current?.countryStates,
                    fieldGroups = response.fieldGroups?.let { ConfigChecks.fromRemote(it) } ?: current?.fieldGroups,
                    countryDependingFields = fields?.nestedMaps()?.get("countryDependingFields")?.stringMaps() ?: current?.countryDependingFields,
                    validationRules = ValidationRules.parse(fields) ?: current?.validationRules,
                    verificationUrl = current?.verificationUrl,
                    accessToken = current?.accessToken,
                    auth = mapped.auth ?: current?.auth,
                )
            }
        // On the reinit path, verificationUrl only ever comes from current, so a load with current
        // null reaches the fallback branch.
        config.verificationUrl?.let { repository.verificationUrlStore.save(it) } ?: run {
            if (FeatureFlagsHolder.fallback.isAvailable) {
                try {
                    val fallback = JSONObject(FeatureFlagsHolder.fallback.json() ?: "")
                    // A parseable fallback without this key leaves the store untouched.
                    if (fallback.has("verificationUrl")) {
                        // optString returns the stored value as a string even when the JSON holds
                        // another type there.
                        repository.verificationUrlStore.save(fallback.optString("verificationUrl"))
                    }
                } catch (e: Exception) {
                    // a malformed fallback leaves the store untouched
                }
            }
        }
        // Mirrors the verificationUrl step for accessToken, reading the fallback's accessToken
        // key.
        config.accessToken?.let { repository.accessTokenStore.save(it) } ?: run {
            if (FeatureFlagsHolder.fallback.isAvailable) {
                try {
                    val fallback = JSONObject(FeatureFlagsHolder.fallback.json() ?: "")
                    if (fallback.has("accessToken")) {
                        repository.accessTokenStore.save(fallback.optString("accessToken"))
                    }
                } catch (e: Exception) {
                    // a malformed fallback leaves the store untouched
                }
            }
        }
        return config
    }

    /**
     * Keeps only String keys whose value is a Map, drops null inner keys or values, then drops
     * maps left empty; for example {"a": {"x": 1, null: 2}, "b": 5, "c": {}} becomes {"a": {"x":
     * 1}}.
     */
    private fun Map<*, *>.nestedMaps(): Map<String, Map<Any, Any>> =
        entries
            .mapNotNull { (key, value) ->
                val name = key as? String ?: return@mapNotNull null
                val nested = value as? Map<*, *> ?: return@mapNotNull null
                val typed = nested.entries.mapNotNull { (itemKey, itemValue) -> itemKey?.let { key -> itemValue?.let { key to it } } }.toMap()
                name to (typed.takeIf { it.isNotEmpty() } ?: return@mapNotNull null)
            }.toMap()

    private fun Map<*, *>.stringMaps(): Map<String, Map<String, String>> =
        entries
            .mapNotNull { (key, value) ->
                val country = key as? String ?: return@mapNotNull null
                val states = value as? Map<*, *> ?: return@mapNotNull null
                // Unlike nestedMaps, inner keys and values must both be Strings, so {"A": {"k":
                // "v", "n": 3}} becomes {"A": {"k": "v"}}.
                val typed = states.entries.mapNotNull { (itemKey, itemValue) -> (itemKey as? String)?.let { key -> (itemValue as? String)?.let { key to it } } }.toMap()
                country to (typed.takeIf { it.isNotEmpty() } ?: return@mapNotNull null)
            }.toMap()
}
