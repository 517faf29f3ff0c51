/*
 * Each emitted value rewrites part of the UI state: menu items are reloaded, the value stored, and
 * visibility and blocking flags derived from config.
 */
package mainmenu.viewmodel

import app.car.booking.CyviRioData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LocationStateCollector(
    private val viewModel: MainMenuViewModel,
) : FlowCollector<CyviRioData?> {
    override suspend fun emit(value: CyviRioData?) {
        viewModel._uiState.update {
            // A null value or config gives false; the dialog needs ridesAvailable false and
            // shouldBlockUser true.
            it.copy(
                menuItems = viewModel.itemsManager.loadItems(),
                cyviRio = value,
                cyviRioVisible = viewModel.configFeatures.cyviRio?.menuButtonEnabled == true,
                showRidesBlockedDialog = value?.ridesAvailable == false &&
                    viewModel.configFeatures.cyviRio?.shouldBlockUser == true,
            )
        }
    }
}
