/*
 * Placement callback that puts the captured Placeable at relative origin (0, 0), so it is mirrored
 * in right-to-left layouts. invoke routes through a private extension so that placeRelative runs
 * inside the given scope.
 */
package ui.animation

import androidx.compose.ui.layout.Placeable

private class PlaceChildAction(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.placeChild()
    }

    private fun Placeable.PlacementScope.placeChild() {
        with(placeable) {
            placeRelative(0, 0)
        }
    }
}
