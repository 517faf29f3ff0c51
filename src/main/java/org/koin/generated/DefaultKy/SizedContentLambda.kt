package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Restart lambda that re-invokes the slider section shimmer.
class SizedContentLambda(
    val height: Dp,
    val flags: Int,
    val index: Int,
    val textColorHex: Color,
    val modifier: Modifier
) {
    /**
     * Draws SliderSectionSimmer again with the captured padding, colour and modifier.
     */
    @Composable
    operator fun invoke() {
        SliderSectionSimmer(
            horizontalPadding = height,
            modifier = modifier,
            color = textColorHex
        )
    }
}
