/*
 * Captures the arguments for a showAuthErrorScreen call and replays them when invoked in
 * composition, passing on the color, both click callbacks, the modifier and the enabled flag.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class ButtonContentLambda(
    private val color: Color,
    private val onClick: Function0<Unit>,
    private val onLongClick: Function0<Unit>,
    private val modifier: androidx.compose.ui.Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        showAuthErrorScreen(
        color = color,
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier,
        enabled = enabled
        )
    }
}
