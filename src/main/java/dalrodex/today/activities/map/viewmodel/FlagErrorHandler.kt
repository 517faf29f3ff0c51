/*
 * Exception callback whose body returns without acting on the exception.
 */
package dalrodex.today.activities.map.viewmodel

internal object FlagErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
    }
}
