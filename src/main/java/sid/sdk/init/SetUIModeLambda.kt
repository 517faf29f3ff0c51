/*
 * Hands the given UIColorMode to the color mode store held in AppState.elements().
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AppState
import sid.sdk.ui.models.root.UIColorMode

/**
 * Определить UI-режим
 */
internal fun setUIMode(
    mode: UIColorMode,
) {
    AppState.elements().colorMode.store.setColorMode(mode)
}
