/*
 * Turns each emitted visibility value into a call to the show or hide callback for one view model.
 */
package app.navigation.sheet

import androidx.compose.runtime.State
import app.ids.FavoriteLocationViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SheetVisibilityCollector(
    private val viewModel: FavoriteLocationViewModel,
    private val showCallback: State<(FavoriteLocationViewModel) -> Unit>,
    private val hideCallback: State<(FavoriteLocationViewModel) -> Unit>
) : FlowCollector<Boolean> {
    /**
     * Lambdas are read from State on each emit, so a replaced callback applies from the next
     * change.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            visibleContent(showCallback).invoke(viewModel)
        } else {
            hiddenContent(hideCallback).invoke(viewModel)
        }
    }
}
