package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

/**
 * Recomposition callback for ELKScreen.
 */
class ELKScreenComposable2(
    val modifier: Modifier,
    val appContent: () -> Unit,
    val containerParameters: ELKContainerParameters,
    val updateChangedFlags: Int,
    val handleIntent: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored flags are ORed with 1 to force recomposition; handleIntent is passed
        // unchanged in the final parameter position.
        ELKScreen(
            modifier,
            appContent,
            containerParameters,
            p1,
            updateChangedFlags(updateChangedFlags or 1),
            handleIntent
        )
    }
}
