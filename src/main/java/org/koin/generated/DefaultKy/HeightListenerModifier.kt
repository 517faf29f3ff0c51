/*
 * After each layout pass, lowers a float state toward a third of the node's pixel height. The
 * state is never raised and is capped at 168.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

fun Modifier.heightListener(state: MutableFloatState): Modifier = composed {
    val density = LocalDensity.current
    onGloballyPositioned {
        var height = 0
        with(density) { height = it.size.height / 3 }
        if (height < state.floatValue)
            // For example, a height of 600 gives 200, so a state of 250 becomes 168.
            state.floatValue = if (height.toFloat() >= 168.dp.value) 168.dp.value else height.toFloat()
    }
}
