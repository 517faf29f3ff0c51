package dalrodex.today.activities.map.viewmodel

/**
 * Switches the model to the loading state, whatever the flag.
 */
internal class ToggleStateHandler(private val model: MapViewModel) : (Boolean) -> Unit {
    /**
     * The flag is never read, so true and false both lead to the same loading state.
     */
    override fun invoke(flag: Boolean) {
        model.setState(MapViewModel.MapState.Loading)
    }
}
