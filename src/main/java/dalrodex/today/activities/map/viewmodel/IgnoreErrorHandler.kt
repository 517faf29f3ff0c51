/*
 * Error callback that takes any Exception and discards it, doing nothing.
 */
package dalrodex.today.activities.map.viewmodel

/**
 * Ignores errors.
 */
internal object IgnoreErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Unit
    }
}
