/*
 * Stores a modifier, fragment factory and ELKContainerParameters so ELKScreen can be called again
 * with them.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

/**
 * Recomposition callback for ELKScreen.
 */
class ELKScreenComposable2(
    val modifier: Modifier,
    val appContent: () -> Fragment,
    val containerParameters: ELKContainerParameters,
    val updateChangedFlags: Int,
    val handleIntent: Int
) {
    /**
     * Passes modifier, appContent and containerParameters to ELKScreen in that order.
     */
    @Composable
    operator fun invoke() {
        ELKScreen(
            modifier,
            appContent,
            containerParameters
        )
    }
}
