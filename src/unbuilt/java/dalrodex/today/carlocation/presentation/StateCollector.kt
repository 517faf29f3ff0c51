package dalrodex.today.carlocation.presentation

import geo.Coordinates

/**
 * Passes each collected coordinate to the view model for reverse geocoding.
 */
internal class StateCollector(private val model: CarLocationViewModel) : suspend (Coordinates) -> Unit {

    override suspend fun invoke(coordinates: Coordinates) {
        // Every coordinate that reaches this collector triggers a reverse geocode call, with no
        // filtering of its own.
        model.callReverseGeoCode(coordinates)
    }

}
