/*
 * Fetches marker type definitions from the config repository, builds an icon path for each state,
 * and starts downloading every image that MarkerImageManager has not cached yet.
 * startLoadingMapMarkerImages must run first: until it succeeds, both lists stay empty and
 * getMarkerIconName returns null. Each path is the config value plus a screen-density suffix.
 * Downloads run in separate coroutines on Dispatchers.Default and are not awaited.
 */
package carsharing.map

import android.content.Context
import repository.ConfigRepository
import app.config2.AppConfig2.Marker
import app.image2.DensityImageSuffix
import session.SessionIdUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkersListManager(
    context: Context,
    private val markerImageManager: MarkerImageManager,
    private val configRepository: ConfigRepository,
    private val getSessionIdUseCase: SessionIdUseCase,
) {

    /**
     * Holds one list of four (state, path) pairs per configured marker type, in config order. It
     * is read only when the caller gives no car marker type.
     */
    private val markerIconsByCar = mutableListOf<List<Pair<MarkerType, String>>>()
    private val suffix = DensityImageSuffix(context).suffix
    private val scope = CoroutineScope(Dispatchers.Default)
    private var markers: List<Marker> = listOf()

    private fun loadAllNewTypeMarker() {
        if (markers.isEmpty()) return
        val defaultMarkers = mutableListOf<Pair<MarkerType, String>>()
        markers.forEachIndexed { _, marker ->
            val markerData = listOf(
                MarkerType.DEFAULT to "${marker.default}$suffix",
                MarkerType.SELECTED to "${marker.selected}$suffix",
                MarkerType.RENTED to "${marker.rented}$suffix",
                MarkerType.TRANSFERABLE to "${marker.transferable}$suffix"
            )
            markerIconsByCar.add(markerData)
            defaultMarkers.addAll(markerData)
        }

        // Only images missing from the cache are requested, and each download uses the state's
        // drawable as its placeholder.
        defaultMarkers.forEach { (type, path) ->
            if (markerImageManager.getCachedImage(path) == null) {
                scope.launch {
                    markerImageManager.loadImage(
                        url = path,
                        placeholderId = type.markerIcon
                    )
                }
            }
        }
    }

    fun getMarkerIconName(
        markerType: MarkerType,
        carMarkerType: String?,
    ): String? {
        if (carMarkerType == null) {
            // Without a car marker type, fall back to the first loaded marker set
            return markerIconsByCar.firstOrNull()?.findLast { (type, _) -> type == markerType }?.second
        }

        // An unknown carMarkerType returns null rather than falling back. A match builds its path
        // the same way loadAllNewTypeMarker does: a selected value "x" becomes "x" plus the
        // suffix.
        val car = markers.find { it.type == carMarkerType } ?: return null
        val path = when (markerType) {
            MarkerType.DEFAULT -> car.default
            MarkerType.SELECTED -> car.selected
            MarkerType.TRANSFERABLE -> car.transferable
            MarkerType.RENTED -> car.rented
        }
        return "$path$suffix"
    }


    suspend fun startLoadingMapMarkerImages() {
        try {
            val sessionId = getSessionIdUseCase.execute().orEmpty()
            markers = configRepository.getConfigMarkerTypes(sessionId)
            loadAllNewTypeMarker()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the caller's coroutine still stops; only other
            // exceptions are swallowed by the next catch.
            throw e
        } catch (e: Exception) {
            // Loading failures are ignored; the current markers stay as they are
        }
    }
}
