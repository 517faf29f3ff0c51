/*
 * Converts a decoded ConfigResponse into a timestamped ConfigEntity for a stand, and later
 * resolves that entity into a ConfigModel for one SIM operator. resolveConfig lowercases the
 * operator once and passes it to getIntValue, resolveUrl and getToggles. Each of these matches
 * per-operator map entries by lowercasing only the map keys, so the key it receives must already
 * be lowercase. Missing values fall back to the PROM stand, the global fields or fixed defaults.
 */
package org.koin.generated.DefaultKy

import android.webkit.URLUtil
import java.util.Calendar
import java.util.Locale
import sid.sdk.global.models.StandName

fun createRequest(
    config: ConfigResponse,
    name: StandName,
) = config.run {
    ConfigEntity(
        blackList = blackList,
        sidOidcWebUrl = sidOidcWebUrl,
        oidcUrlMap = oidcUrlMap,
        toggles = toggles,
        versionData = versionData,
        ssoOpenIn = ssoOpenIn,
        defaults = defaults ?: SsoDefaults(ssoOpenIn = ssoOpenIn ?: "browser"),
        hostWhiteList = hostWhiteList,
        app2appDialogList = app2appDialogList,
        updateTimeAppToken = updateTimeAppToken,
        updateTimeAppTokenMap = updateTimeAppTokenMap,
        sidWebViewEnabledMap = sidWebViewEnabledMap,
        cacheTime = Calendar.getInstance().timeInMillis,
        stand = name,
    )
}

fun ConfigEntity.getIntValue(key: String): Int {
    // A matching map entry is used when its value parses as an Int. A missing or unparsable entry
    // falls back to updateTimeAppToken, or to 1 if that is null. Example: with map {"ABC": "30"},
    // key "abc" gives 30, while a value of "x" gives the default.
    return (updateTimeAppToken ?: 1).let { default ->
        updateTimeAppTokenMap
            ?.entries
            ?.find { (k) -> k.lowercase() == key }
            ?.value
            ?.toIntOrNull() ?: default
    }
}

fun ConfigEntity.getToggles(key: String): FlagSet {
    // The operator's entry in sidWebViewEnabledMap is checked first, then the global toggle, then
    // false.
    val enabled = sidWebViewEnabledMap
        ?.entries
        ?.find { (k) -> k.lowercase() == key }
        ?.value ?: toggles?.enabled ?: false

    // App-to-app is shown if it is enabled globally or if the operator appears in the dialog list.
    val showAppToApp = toggles?.app2app == true || app2appDialogList
        ?.map { it.lowercase(Locale.getDefault()) }
        ?.contains(key) ?: false

    return if (toggles != null) {
        FlagSet(
            enabled = enabled,
            sidOidc = toggles.sidOidc,
            oidcWebForSessionKey = toggles.oidcWebForSessionKey,
            app2app = showAppToApp,
            sidWebForSessionKey = toggles.sidWebForSessionKey,
        )
    } else {
        // With no global toggles, the other flags keep FlagSet's own defaults.
        FlagSet(
            enabled = enabled,
            app2app = showAppToApp,
        )
    }
}

fun resolveConfig(config: ConfigEntity, simOperator: String): ConfigModel? {
    return try {
        val normalizedSimOperator = simOperator.lowercase()
        val blackList = config.blackList ?: emptySet()
        val versionData = config.versionData ?: VersionData()
        val hostWhiteList = config.hostWhiteList ?: emptySet()
        val updateTimeAppToken = config.getIntValue(normalizedSimOperator)
        val oidcWebUrl = config.resolveUrl(normalizedSimOperator)
        val defaults = config.defaults ?: SsoDefaults(ssoOpenIn = config.ssoOpenIn ?: "browser")
        val toggles = config.getToggles(normalizedSimOperator)
        // A missing cache time becomes -1.
        val cacheTime = config.cacheTime ?: -1L
        val stand = config.stand ?: StandName.PROM

        ConfigModel(
            blackList = blackList,
            stand = stand,
            oidcWebUrl = oidcWebUrl,
            toggles = toggles,
            versionData = versionData,
            defaults = defaults,
            hostWhiteList = hostWhiteList,
            updateTimeAppToken = updateTimeAppToken,
            cacheTime = cacheTime,
        )
    } catch (_: Throwable) {
        // Any exception during resolution, including one thrown by the helper lookups, returns
        // null instead of propagating.
        null
    }
}

// Uses the operator-specific URL only when it is valid and differs from the stand's normalized URL.
fun ConfigEntity.resolveUrl(simOperator: String): String {
    // If there is no stand, or the stand has no URL, PROM's URL is used.
    val origin = stand?.url ?: StandName.PROM.url
    val normalUrl = origin.normalizeUrl()
    val operatorUrl = oidcUrlMap?.entries
        ?.find { (key) -> key.lowercase() == simOperator }
        ?.value ?: sidOidcWebUrl ?: normalUrl

    return operatorUrl.takeIf { it != normalUrl && URLUtil.isValidUrl(it) } ?: normalUrl
}
