/*
 * Layout callback that converts each measured height to Dp using the given density. It raises a
 * shared state to that height, so the state tracks the tallest height observed.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class MinValueUpdateLambda(
    val density: Density,
    val state: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layout: LayoutCoordinates) {
        // Keeps the largest measured size seen so far
        val sizeDp = with(density) { layout.size.height.toDp() }
        // For example, with the state at 40.dp, a height of 120 px at density 2 gives 60.dp and
        // updates the state. A later height of 100 px gives 50.dp and leaves it unchanged.
        if (state.value < sizeDp) {
            state.value = Dp(sizeDp.value)
        }
    }
}
