package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Restart lambda of [InfoCardLongShimmerType4]: the modifier and colour it captured. */
public class ComposableContentLambda5(
    public val flags: Int,
    public val index: Int,
    public val color: Color,
    public val modifier: Modifier,
) {
    @Composable
    public operator fun invoke() {
        InfoCardLongShimmerType4(
            modifier,
            color,
        )
    }
}
