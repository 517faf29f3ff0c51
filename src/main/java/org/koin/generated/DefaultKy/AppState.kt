package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import sid.sdk.ui.models.root.UIColorMode

/**
 * The ID SDK's state shared by its entry points (`sid.sdk.init`): the UI colour mode the partner
 * chose and the signal that asks the ELK widgets to load again.
 */
object AppState {
    private val elements = SdkElements()

    fun elements(): SdkElements = elements
}

class SdkElements {
    val colorMode = ColorModeSource()

    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One value for each [refreshWidgets] call. */
    val widgetRefreshes: SharedFlow<Unit> get() = refreshes

    fun refreshWidgets() {
        refreshes.tryEmit(Unit)
    }
}

class ColorModeSource {
    val store = ColorModeStore()
}

class ColorModeStore {
    private val mode = MutableStateFlow(UIColorMode.AUTO)

    val colorMode: StateFlow<UIColorMode> get() = mode

    fun setColorMode(colorMode: UIColorMode) {
        mode.value = colorMode
    }
}
