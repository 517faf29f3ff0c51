/*
 * Applies a set of enabled features to the controller's map layers. Each manager's visibility
 * follows whether its feature is in the set, and zones are switched through the GeoJSON layer's
 * setVisibility.
 */
package carsharing.map

import features.Feature
import kotlinx.coroutines.flow.FlowCollector

internal class LayerVisibilityCollector(private val controller: CarsharingMapController) :
    FlowCollector<Set<Feature>?> {

    override suspend fun emit(value: Set<Feature>?) {
        applyVisibility(value)
    }

    private fun applyVisibility(features: Set<Feature>?) {
        // A null set leaves every layer as it was.
        if (features == null) {
            return
        }
        controller.cityMarkerManager.isVisible = features.contains(Feature.CITY_MARKERS)
        controller.carManager.isVisible = features.contains(Feature.CARS)
        // The near and far car managers both follow CARS.
        controller.farCarManager.isVisible = features.contains(Feature.CARS)
        controller.finishAreaManager.isVisible = features.contains(Feature.FIX_TARIFF_AREA)
        controller.selectedCarManager.isVisible = features.contains(Feature.SELECTED_CAR)
        controller.clusterManager.isVisible = features.contains(Feature.PINS)
        controller.geoJsonLayer.setVisibility(features.contains(Feature.ZONES))
    }
}
