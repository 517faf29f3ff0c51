/*
 * Adapts navigateToBuildRouteToCar into a function value that takes latitude, then longitude.
 */
package dalrodex.today

internal class NavigateToBuildRouteToCarRef(private val activity: MainActivity) : (Double, Double) -> Unit {
    override fun invoke(lat: Double, lon: Double) {
        activity.navigateToBuildRouteToCar(lat, lon)
    }
}
