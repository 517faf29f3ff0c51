/*
 * Error callback paired with HintsHandler; its body leaves the exception unhandled.
 */
package dalrodex.today.activities.map.viewmodel

internal object HintsErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {

    }
}
