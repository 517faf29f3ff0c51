/*
 * Turns a ConfigResponse into a ConfigModel for one stand key, preferring per-stand map entries
 * matched case-insensitively over global fields. It picks a token update interval, an OIDC web URL
 * checked against the default, SSO defaults and a FlagSet, and stamps the result with the current
 * time.
 */
package org.koin.generated.DefaultKy

import android.webkit.URLUtil
import java.util.Calendar
import java.util.Locale
import sid.sdk.global.models.StandName

internal object ResolverUtil {

    val defaultUrl = PhoneNumberFormatter.buildUrl(StandName.PROM.url)

    fun resolve(config: ConfigResponse, standKey: String, standSide: StandName): ConfigModel {
        val key = standKey.lowercase()

        val blackList = config.blackList
        val versionData = config.versionData
        val shops = config.hostWhiteList

        // Example: a map entry "Test" -> "30" with key "test" gives 30; a non-numeric value or no
        // matching entry falls back to the global value, then to 1.
        val ttl = config.updateTimeAppToken ?: 1
        val updateTimeAppToken = config.updateTimeAppTokenMap?.entries
            ?.firstOrNull { it.key.lowercase() == key }
            ?.value?.toIntOrNull() ?: ttl

        val oidcUrl = config.oidcUrlMap?.entries
            ?.firstOrNull { it.key.lowercase() == key }
            ?.value ?: config.sidOidcWebUrl ?: defaultUrl

        // A URL equal to the default, or one failing URLUtil validation, yields the default, so
        // only a valid non-default URL passes through.
        val finalOidcWebUrl = if (oidcUrl != defaultUrl && URLUtil.isValidUrl(oidcUrl)) {
            oidcUrl
        } else {
            defaultUrl
        }

        val defaults = config.defaults ?: SsoDefaults(
            openIn = config.ssoOpenIn ?: "browser"
        )

        val webViewFromMap = config.sidWebViewEnabledMap?.entries
            ?.firstOrNull { it.key.lowercase() == key }
            ?.value

        // Without toggles, only webViewEnabled and app2appDialog are set; app2appDialog is true
        // when the key appears in the lowercased list.
        val flags = config.toggles?.let { toggles ->
            FlagSet(
                webViewEnabled = webViewFromMap ?: toggles.webViewEnabled,
                firstExtraFlag = toggles.firstExtraFlag,
                secondExtraFlag = toggles.secondExtraFlag,
                app2appDialog = toggles.app2appDialog || (key in config.app2appDialogList.map { it.lowercase(Locale.getDefault()) }),
                thirdExtraFlag = toggles.thirdExtraFlag
            )
        } ?: FlagSet(
            webViewEnabled = webViewFromMap ?: false,
            app2appDialog = key in config.app2appDialogList.map { it.lowercase(Locale.getDefault()) }
        )

        return ConfigModel(
            blackList = blackList,
            standSide = standSide,
            sidOidcWebUrl = finalOidcWebUrl,
            toggles = flags,
            versionData = versionData,
            defaults = defaults,
            shops = shops,
            updateTimeAppToken = updateTimeAppToken,
            createdAt = Calendar.getInstance().timeInMillis
        )

    }
}
