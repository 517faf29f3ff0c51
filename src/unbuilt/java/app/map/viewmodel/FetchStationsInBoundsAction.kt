/*
 * Passes the viewport corners to the city repository's refreshPins, with no city. Top-right comes
 * first, then bottom-left.
 */
package app.map.viewmodel

internal class FetchStationsInBoundsAction(
    private val viewModel: MapViewModel,
    private val viewPort: MapViewPortRectangle
) {
    suspend fun run() {
        val topLat = viewPort.topRight.latitude
        val topLng = viewPort.topRight.longitude
        val bottomLat = viewPort.bottomLeft.latitude
        val bottomLng = viewPort.bottomLeft.longitude
        
        viewModel.cityRepository.refreshPins(topLat, topLng, bottomLat, bottomLng)
    }
}
