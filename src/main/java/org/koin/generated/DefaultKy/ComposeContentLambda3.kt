/*
 * Holds one set of ButtonComposable arguments (a modifier, a colour, two Dp sizes, four optional
 * Dp values and a ColumnScope content block) and calls ButtonComposable with them when invoked
 * inside composition.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Captures every argument of one ButtonComposable call so the same call can be replayed when
 * Compose restarts this group.
 */
internal class ComposeContentLambda3(
    private val modifier: Modifier,
    private val anchor: Color,
    private val spacing: Dp,
    private val weight: Dp,
    private val leadingSlot: Dp?,
    private val centerSlot: Dp?,
    private val trailingSlot: Dp?,
    private val footerSlot: Dp?,
    private val contentBlock: @Composable ColumnScope.() -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int,
) {
    /**
     * Must run from a composable context, since it emits ButtonComposable into the current
     * composition.
     */
    @Composable
    operator fun invoke() {
        ButtonComposable(
            modifier,
            anchor,
            spacing,
            weight,
            leadingSlot,
            centerSlot,
            trailingSlot,
            footerSlot,
            contentBlock,
        )
    }
}
