/*
 * Loads the photos for one car, publishes them as screen state, and sends analytics about what was
 * shown. Construction reads the car id from the saved state and starts the load right away. The
 * load fetches the car details and the photos in parallel. The UI sees Loading first, then Content
 * or Error through uiState. The car details only feed the analytics car record, which is set
 * before the shown-message event.
 */
package dalrodex.today.feature.searchbyphoto

import analytics3.AnalyticsCar
import analytics3.BookingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.photo.SearchByPhotoRepository
import norrelio.MeltaTecRepository

class SearchByPhotoViewModel(
    private val repository: SearchByPhotoRepository,
    private val tracker: BookingAnalytics,
    private val meltaTecRepository: MeltaTecRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction fails with IllegalArgumentException when the saved state has no car id, so this
     * screen must always be opened with one.
     */
    private val carId = savedStateHandle.get<String>("SEARCH_BY_PHOTO_CAR_ID_KEY")
        ?: throw IllegalArgumentException("Required value was null.")

    private val mutableState = MutableStateFlow<SearchByPhotoState>(SearchByPhotoState.Loading)

    val uiState = mutableState.asStateFlow()

    init {
        loadPhotos()
    }

    private fun loadPhotos() =
        viewModelScope.launch {
            try {
                // Started before the photo request so both run at once; any failure of the car
                // lookup is held in the Deferred until await.
                val carAsync = viewModelScope.async { meltaTecRepository.getCarById(carId) }
                val photosResult = repository.getCarPhotos(carId).getOrThrow()
                // Content is published before awaiting the car, so a slow car lookup does not
                // delay the photos on screen.
                mutableState.update { SearchByPhotoState.Content(photosResult) }
                // The car preview only enriches the analytics data, so its failure is ignored.
                val car = try {
                    carAsync.await().getOrThrow()
                } catch (e: Exception) {
                    null
                }
                tracker.setCar(
                    AnalyticsCar(
                        carId = carId,
                        lat = car?.location?.latitude,
                        lon = car?.location?.longitude,
                        walktime = car?.walkTime?.inWholeSeconds?.toInt(),
                        fuel = car?.fuelInLiters,
                        distance = car?.info?.distance
                    )
                )
                if (photosResult.isEmpty()) {
                    tracker.trackWithoutPhotoMessageShown()
                } else {
                    tracker.trackWithPhotoMessageShown()
                }
            } catch (e: Exception) {
                mutableState.update { SearchByPhotoState.Error }
                tracker.trackErrorPhotoShown()
            }
        }

    fun trackScreenView() = tracker.trackCloseTapped()

    fun trackPhotoTap() = tracker.trackFindCarPhotoTapped()

    fun trackShare() = tracker.trackRefreshPhotoTapped()
}
