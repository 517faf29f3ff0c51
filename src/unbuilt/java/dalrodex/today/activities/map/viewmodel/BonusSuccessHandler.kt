package dalrodex.today.activities.map.viewmodel

/**
 * Sets the page loaded state with the received text.
 */
internal class BonusSuccessHandler(private val model: MapViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        // The received text becomes the page loaded state, replacing the current state.
        model.setState(MapViewModel.MapState.PageLoaded(message))
    }
}
