/*
 * Holds a configuration decoded with kotlinx.serialization, where every field is nullable and most
 * have defaults, toggles are read through FlagSetSerializer, and defaults is built from ssoOpenIn
 * when absent.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.global.models.StandName

/**
 * updateTimeAppToken has no default, so input must supply it; if ssoOpenIn arrives as an explicit
 * null and defaults is omitted, defaults becomes SsoDefaults("browser").
 */
@Serializable
internal data class ConfigEntity(

    val blackList: Set<String>? = null,

    val sidOidcWebUrl: String? = null,

    val oidcUrlMap: Map<String, String>? = null,

    val toggles: @Serializable(with = FlagSetSerializer::class) FlagSet? = null,

    val versionData: VersionData? = null,

    val ssoOpenIn: String? = "browser",

    // Falls back to the browser mode when ssoOpenIn is missing
    val defaults: SsoDefaults? = SsoDefaults(ssoOpenIn ?: "browser"),

    val hostWhiteList: Set<String>? = emptySet(),

    val app2appDialogList: Set<String>? = emptySet(),

    val updateTimeAppToken: Int?,

    val updateTimeAppTokenMap: Map<String, String>? = emptyMap(),

    val sidWebViewEnabledMap: Map<String, Boolean>? = emptyMap(),

    val cacheTime: Long? = -1L,

    val stand: StandName? = StandName.PROM,
)
