package dalrodex.today.activities.map.viewmodel

/**
 * Baseline failure handler that ignores the error.
 */
internal object IgnoreFailureHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Every failure is dropped, so the model keeps its current state.
        Unit
    }
}
