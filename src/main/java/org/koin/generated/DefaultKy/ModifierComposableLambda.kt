package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Restart lambda of [DragIndicator]: the resolved modifier and colour it captured. */
class ModifierComposableLambda(
    val isEnabled: Int,
    val maxSize: Int,
    val feature: Color,
    val isFallback: Modifier
) {

    @Composable
    operator fun invoke() {
        DragIndicator(isFallback, feature)
    }
}
