/*
 * Suspend callback that passes each coordinate it receives to the view model's reverse geocoding
 * bridge.
 */
package carlocation3

import app.api4.DalroDexLatLng

internal class StateCollector(
    private val viewModel: CarLocationViewModel
) : suspend (DalroDexLatLng) -> Unit {
    override suspend fun invoke(latLng: DalroDexLatLng) {
        viewModel.reverseGeoCodeBridge(latLng)
    }
}
