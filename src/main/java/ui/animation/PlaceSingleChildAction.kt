/*
 * Places its single captured Placeable at the relative start-top corner. The scope extension gives
 * placeRelative the PlacementScope receiver it needs, and the position mirrors in right-to-left
 * layouts.
 */
package ui.animation

import androidx.compose.ui.layout.Placeable

private class PlaceSingleChildAction(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.placeChild()
    }

    private fun Placeable.PlacementScope.placeChild() {
        with(placeable) {
            placeRelative(0, 0)
        }
    }
}
