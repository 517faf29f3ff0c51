package dalrodex.today.activities.map.viewmodel

import mapdata.GreenAreaResponse

/**
 * Sets the map loaded state from the mapped response.
 */
internal class MapResultHandler(private val model: MapViewModel) : (GreenAreaResponse?) -> Unit {
    override fun invoke(response: GreenAreaResponse?) {
        // A null response is passed to the mapper as is, and the loaded state always follows.
        model.setState(MapViewModel.MapState.MapLoaded(model.getStateItemGetter().map(response)))
    }
}
