package org.koin.generated.DefaultKy

import kotlin.random.Random
import sid.sdk.ui.models.root.UIColorMode

/**
 * The ID SDK's state shared by its entry points (`sid.sdk.init`): the UI colour mode the partner
 * chose and the signal that asks the ELK widgets to load again, both kept in the SDK's UI RAM
 * storage ([ColorModeHolder]).
 */
object AppState {
    private val elements = SdkElements()

    fun elements(): SdkElements = elements
}

class SdkElements {
    /** The SDK's UI RAM storage that the colour mode and the widgets' refresh pulse go to. */
    val storage = ColorModeHolder()

    val colorMode = ColorModeSource(storage)

    /** A new random value on the storage's pulse, as `EmitRandomIntCoroutine` sends it. */
    fun refreshWidgets() {
        storage.flow.tryEmit(Random.nextInt())
    }
}

class ColorModeSource(storage: ColorModeHolder) {
    val store = ColorModeStore(storage)
}

class ColorModeStore(private val storage: ColorModeHolder) {
    fun setColorMode(colorMode: UIColorMode) {
        storage.writer.value = colorMode
    }
}
