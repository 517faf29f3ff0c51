/*
 * Error callback for the city-marker load; its body ignores the exception.
 */
package dalrodex.today.activities.map.viewmodel

internal object CityMarkersErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
    }
}
