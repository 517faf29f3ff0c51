/*
 * Reads the top-right and bottom-left corners of the viewport and the view model's current city.
 * It passes all of them to the city repository's fetchZonesInfo.
 */
package app.map.viewmodel

internal class FetchCarsInBoundsAction(
    private val viewModel: MapViewModel,
    private val viewPort: MapViewPortRectangle
) {
    suspend fun run() {
        val topLat = viewPort.topRight.latitude
        val topLng = viewPort.topRight.longitude
        val bottomLat = viewPort.bottomLeft.latitude
        val bottomLng = viewPort.bottomLeft.longitude
        
        val city = viewModel.currentState.city
        
        // The arguments go in this order: top latitude and longitude, then bottom latitude and
        // longitude, then city.
        viewModel.cityRepository.fetchZonesInfo(topLat, topLng, bottomLat, bottomLng, city)
    }
}
