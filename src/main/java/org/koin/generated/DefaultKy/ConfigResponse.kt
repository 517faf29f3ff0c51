/*
 * Serializable shape of the config payload. Every property has a default, so a payload missing any
 * key still decodes, with empty sets, nulls, "browser" for ssoOpenIn or a fresh VersionData.
 * Toggles decode through FlagSetSerializer, and createRequest turns this into a ConfigEntity.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ConfigResponse(
    val blackList: Set<String> = emptySet(),
    val sidOidcWebUrl: String? = null,
    val oidcUrlMap: Map<String, String>? = null,
    val toggles: @Serializable(with = FlagSetSerializer::class) FlagSet? = null,
    val versionData: VersionData = VersionData(),
    val ssoOpenIn: String = "browser",
    val defaults: SsoDefaults? = null,
    val hostWhiteList: Set<String> = emptySet(),
    val app2appDialogList: Set<String> = emptySet(),
    val updateTimeAppToken: Int? = null,
    val updateTimeAppTokenMap: Map<String, String>? = null,
    val sidWebViewEnabledMap: Map<String, Boolean>? = null,
)
