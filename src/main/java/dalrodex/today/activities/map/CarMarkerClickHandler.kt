/*
 * Wraps MapFragment.onCarMarkerClick as a (String) -> Unit; a receiver that is not a MapFragment
 * makes the cast throw.
 */
package dalrodex.today.activities.map

internal class CarMarkerClickHandler(private val receiver: Any?) : (String) -> Unit {

    fun handleCarMarkerClick(markerId: String) {
        (receiver as MapFragment).onCarMarkerClick(markerId)
    }

    override fun invoke(value: String) {
        handleCarMarkerClick(value)
    }
}
