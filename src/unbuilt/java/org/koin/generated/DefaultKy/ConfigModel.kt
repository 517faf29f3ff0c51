/*
 * Holds configuration with defaults: empty lists, the PROM stand and its normalized URL, default
 * toggles and version data, and browser SSO defaults.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.StandName

data class ConfigModel(
    val blackList: Set<String> = emptySet(),
    val stand: StandName = StandName.PROM,
    val oidcWebUrl: String = PhoneNumberFormatter.normalizeUrl(StandName.PROM.url),
    val toggles: FlagSet = FlagSet(),
    val versionData: VersionData = VersionData(),
    val defaults: SsoDefaults = SsoDefaults("browser"),
    val hostWhiteList: Set<String> = emptySet(),
    val updateTimeAppToken : Int = 1,
    val cacheTime : Long = -1L,
)
