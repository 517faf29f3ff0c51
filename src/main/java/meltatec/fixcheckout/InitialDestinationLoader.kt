/*
 * Starts the first destination load from the screen arguments' latitude, longitude and address.
 */
package meltatec.fixcheckout

import kotlinx.coroutines.CoroutineScope
import ru.alneria.sdk.coordinates.GeoPoint

internal class InitialDestinationLoader(
    private val viewModel: FixCheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both coordinates must be set in the screen arguments, otherwise the !! operators throw a
        // NullPointerException.
        viewModel.loadDestination(
            point = GeoPoint(viewModel.screenArgs.destinationLatitude!!, viewModel.screenArgs.destinationLongitude!!),
            address = viewModel.screenArgs.destinationAddress
        )
    }
}
