/*
 * Keeps the arguments of an ELKContainerView.Content call so the call can be replayed with a
 * supplied Composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import sid.sdk.elk.presentation.container.ELKContainerView

/**
 * Recomposition callback for the ELKContainerView content.
 */
class ContainerViewComposable(
    val view: ELKContainerView,
    val screenWidth: m3.c2_2,
    val screenHeight: m3.c2_2,
    val viewWidth: m3.c2_2,
    val viewHeight: m3.c2_2,
    val updateChangedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. The stored flags get their lowest bit set (6 or 1 = 7)
        // before passing through the updateChangedFlags function; the call resolves to that
        // function because the same-named property is an Int.
        ELKContainerView.Content(
            view,
            screenWidth,
            screenHeight,
            viewWidth,
            viewHeight,
            p1,
            updateChangedFlags(updateChangedFlags or 1)
        )
    }
}
