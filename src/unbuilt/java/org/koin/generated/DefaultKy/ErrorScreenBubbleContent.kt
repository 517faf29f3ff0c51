/*
 * Function object that calls ErrorScreenType1WithBubble with its stored preferences, inspection
 * flag and callbacks.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import sid.sdk.global.models.SIDPreferences

class ErrorScreenBubbleContent(
    val sidPrefs: SIDPreferences,
    val equipmentInspection: Boolean,
    val onNetClick: (String) -> Unit,
    val onExit: () -> Unit,
    val changedFlags: Int
) : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {

    override operator fun invoke(scope: i2.r_2, composer: m3.l_2, flags: Int) {
        // Returns early only when flags and 0x51 equals exactly 16 and composer.h() is true. For
        // example, flags 0x10 can return early, while 0x11 gives 17 and always renders.
        if ((flags and 0x51) == 16 && composer.h()) {
            composer.M()
            return
        }
        if (m3.v_2.P()) {
            m3.v_2.Y(
                -1911953524, flags, -1,
                "sid.sdk.ui.base_components.elements.ErrorScreenType1WithBubble.<anonymous> (ErrorScreen.kt:195)"
            )
        }
        // changed keeps bits 0x70 through 0xe000 of changedFlags, drops its low four bits and ORs
        // in 6, so changedFlags 0x1F gives 0x16.
        ErrorScreenType1WithBubble(
            modifier = Modifier,
            sidPrefs = sidPrefs,
            equipmentInspection = equipmentInspection,
            onNetClick = onNetClick,
            onExit = onExit,
            composer = composer,
            changed = (changedFlags and 0x70) or 6 or (changedFlags and 0x380) or
                (changedFlags and 0x1c00) or (changedFlags and 0xe000),
            mask0 = 0
        )
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
    }
}
