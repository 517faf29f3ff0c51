/*
 * Runs a destination load for a fixed point with refresh set to false and no address argument.
 */
package meltatec.fixcheckout

import kotlinx.coroutines.CoroutineScope
import ru.alneria.sdk.coordinates.GeoPoint

internal class InitialDestinationRetry(
    private val viewModel: FixCheckoutViewModel,
    private val point: GeoPoint,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadDestination(point = point, refresh = false)
    }
}
