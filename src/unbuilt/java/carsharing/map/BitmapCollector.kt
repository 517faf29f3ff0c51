/*
 * Collects (city marker, bitmap) pairs and turns each one into a city marker object stored in the
 * controller's bitmapObjects list.
 */
package carsharing.map

import android.graphics.Bitmap
import app.map.models.CityMarker
import kotlinx.coroutines.flow.FlowCollector

internal class BitmapCollector(private val controller: CarsharingMapController) :
    FlowCollector<Pair<CityMarker, Bitmap>> {

    override suspend fun emit(value: Pair<CityMarker, Bitmap>) {
        addBitmapObject(value)
    }

    private fun addBitmapObject(pair: Pair<CityMarker, Bitmap>) {
        val (cityMarker, bitmap) = pair
        controller.bitmapObjects.add(
            controller.markerFactory.createCityMarker(cityMarker, bitmap),
        )
        // Objects reach the city marker manager only while cars are not shown, and the whole
        // accumulated list is passed each time.
        if (!controller.isCarsShown) {
            controller.cityMarkerManager.addObjects(controller.bitmapObjects)
        }
    }
}
