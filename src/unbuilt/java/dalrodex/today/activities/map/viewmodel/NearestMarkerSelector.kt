/*
 * Returns the visible car with the smallest distance, or null when no car is visible.
 */
package dalrodex.today.activities.map.viewmodel

import dalrodex.today.models.map.Car

internal object NearestMarkerSelector : (MapViewModel.MapDataSource) -> Car? {
    override fun invoke(state: MapViewModel.MapDataSource): Car? =
        state.cars().value()
            .filter { it.isVisible() }
            .minByOrNull { it.distance() }
}
