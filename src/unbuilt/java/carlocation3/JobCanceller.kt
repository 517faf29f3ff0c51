/*
 * Suspend callback that ignores the coordinate it receives and cancels the view model's current
 * job, if there is one.
 */
package carlocation3

import app.api4.DalroDexLatLng

internal class JobCanceller(
    private val viewModel: CarLocationViewModel
) : suspend (DalroDexLatLng) -> Unit {
    override suspend fun invoke(latLng: DalroDexLatLng) {
        viewModel.job?.cancel()
    }
}
