/*
 * Wraps a divider call as an invokable object: when invoked inside composition, it passes the
 * stored modifier, weight and color to ElementDivider1 in that order.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ComposeModifierLambda(
    private val weight: Dp,
    private val changed: Int,
    private val repeat: Int,
    private val color: Color,
    private val modifier: Modifier
) {

    /**
     * Must be called from a composable context, because it emits ElementDivider1.
     */
    @Composable
    operator fun invoke() {
        ElementDivider1(
            modifier,
            weight,
            color
        )
    }
}
