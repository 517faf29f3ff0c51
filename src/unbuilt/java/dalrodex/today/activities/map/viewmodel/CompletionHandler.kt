package dalrodex.today.activities.map.viewmodel

/**
 * Sets the idle state, then runs the optional completion callback.
 */
internal class CompletionHandler(
    private val model: MapViewModel,
    private val onComplete: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Idle is set before the callback runs, so the callback sees the idle state.
        model.setState(MapViewModel.MapState.Idle)
        onComplete?.invoke()
    }
}
