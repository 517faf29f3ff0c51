package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableStateFlow
import sid.sdk.global.models.SIDPreferences
import sid.sdk.ui.models.root.ELKData

/**
 * The ID SDK's UI storage, as the view model and the event reporter take it (`ColorModeHolder` is it):
 * the root widgets by link, whose children `ElkViewModel` walks, and the partner's state whose
 * preferences' ELK error type the error and hide events send ([authState]: the SDK's default
 * preferences where the storage keeps no partner's; `ColorModeHolder` gives the saved partner's).
 */
interface WebAuthTag {
    val rootUIComponentMap: MutableStateFlow<HashMap<String, ELKData>>

    fun authState(): PartnerAuthState = PartnerAuthState(SidDefaults.getPreferences())
}

/** The partner's state in the UI storage: [error], the preferences that name its ELK error type. */
class PartnerAuthState(val error: SIDPreferences)
