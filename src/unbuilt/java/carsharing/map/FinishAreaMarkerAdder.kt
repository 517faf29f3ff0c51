/*
 * Suspend callback that builds a finish pin from the given image and point through the
 * controller's marker factory and adds it to the given manager; the scope argument is unused.
 */
package carsharing.map

import kotlinx.coroutines.CoroutineScope
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapObjectManager

internal class FinishAreaMarkerAdder(
    private val manager: MapObjectManager,
    private val controller: CarsharingMapController,
    private val image: Image,
    private val point: GeoPoint,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.apply {
            addObject(controller.markerFactory.createFinishPin(image, point))
        }
    }
}
