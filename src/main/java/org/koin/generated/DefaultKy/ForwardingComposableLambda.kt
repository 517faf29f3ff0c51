package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Captures the arguments for HotKeyWidget, including its composable content, and forwards them
 * unchanged when invoked.
 */
class ForwardingComposableLambda(
    private val state: ElkHotKey,
    private val modifier: Modifier,
    private val color: Color,
    private val brush: Shape?,
    private val content: @Composable() () -> Unit
) {
    @Composable
    operator fun invoke() {
        HotKeyWidget(
            state,
            modifier,
            color,
            brush,
            content
        )
    }
}
