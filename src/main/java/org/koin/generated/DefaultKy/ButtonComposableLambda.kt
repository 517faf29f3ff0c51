/*
 * Holds every argument of a DsBaseButton call so the same button can be drawn again later just by
 * invoking this object.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class ButtonComposableLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val backgroundColor: Color,
    val size: Dp,
    val text: String,
    val contentColor: Color,
    val changed: Int,
    val defaultFlags: Int
) {
    /**
     * Draws DsBaseButton again from the captured arguments.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match DsBaseButton's parameters: click
        // handler, modifier, background, size, text, content color.
        DsBaseButton(
            onClick,
            modifier,
            backgroundColor,
            size,
            text,
            contentColor
        )
    }
}
