package dalrodex.today.activities.map.viewmodel

/**
 * Switches the model to the loading state on failure.
 */
internal class ErrorStateHandler(private val model: MapViewModel) : (Exception) -> Unit {
    /**
     * The exception is dropped here and neither reported nor stored, leaving the model loading.
     */
    override fun invoke(e: Exception) {
        model.setState(MapViewModel.MapState.Loading)
    }
}
