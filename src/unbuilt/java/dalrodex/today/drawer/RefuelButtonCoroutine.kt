/*
 * Suspend handler for the drawer's refuel entry: it reads a feature flag and the drawer status,
 * then either starts RefuelActivity or shows an error.
 */
package dalrodex.today.drawer

import extensions.showError
import kotlinx.coroutines.CoroutineScope
import state.DrawerStatus
import dalrodex.today.refuel.presentation.RefuelActivity

// Opens refueling when it is available or a car is known, otherwise shows an error.
internal class RefuelButtonCoroutine(
    private val menu: DrawerMenu,
    private val status: DrawerStatus
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isRefuelStationsEnabled = menu.getFeatureFlags().isRefuelStationsEnabled()
        // A known car alone is enough, so with the flag off a car still opens refueling, while
        // with the flag on the car may be null.
        if (isRefuelStationsEnabled || status.getCar() != null) {

            val car = status.getCar()
            val refuelStation = status.getFuelData()
            // Only the order's id is passed on, as null when there is no order.
            val refuelOrder = status.getOrder()

            RefuelActivity.start(
                menu.requireActivity(),
                car,
                refuelStation,
                refuelOrder?.getId()
            )
        } else {
            menu.requireContext().showError(menu.getString(2131952083))
        }
    }
}
