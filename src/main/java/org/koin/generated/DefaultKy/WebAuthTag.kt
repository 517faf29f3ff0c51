package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableStateFlow
import sid.sdk.ui.models.root.ELKData

/**
 * The ID SDK's UI storage, as the view model and the event reporter take it (`ColorModeHolder` is it):
 * the root widgets by link, whose children `ElkViewModel` walks.
 */
interface WebAuthTag {
    val rootUIComponentMap: MutableStateFlow<HashMap<String, ELKData>>
}
