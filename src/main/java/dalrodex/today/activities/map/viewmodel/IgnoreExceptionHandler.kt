package dalrodex.today.activities.map.viewmodel

/**
 * Does nothing on error.
 */
internal object IgnoreExceptionHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Errors are swallowed here, so callers get no state change or report.
        Unit
    }
}
