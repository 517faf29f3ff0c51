/*
 * Holds a single drag-handle composable lambda in an object, so the bottom sheet gets the same
 * instance on every recomposition.
 */
package app.favoritelocations.compose

import androidx.compose.runtime.Composable
import app.compose.DragHandle

internal object FavoriteLocationDisabledDetailsSingletons {
    fun getDisabledDetailsContent(): @Composable () -> Unit =
        disabledDetailsContent

    private val disabledDetailsContent: @Composable () -> Unit = {
        DragHandle()
    }
}
