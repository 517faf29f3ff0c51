/*
 * Internal composable that passes its state, modifier, color, shape and optional content unchanged
 * to HotKeyWidget, with no logic of its own.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
internal fun HotKeyComposable(
    state: ElkHotKey,
    modifier: Modifier,
    color: Color,
    shape: Shape,
    content: (@Composable () -> Unit)?,
) {
    HotKeyWidget(
        state = state,
        modifier = modifier,
        color = color,
        shape = shape,
        content = content,
    )
}
