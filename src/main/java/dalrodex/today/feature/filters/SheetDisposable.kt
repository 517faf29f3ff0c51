/*
 * Runs when the filters sheet is disposed. If the nav controller is left with no current entry, it
 * pops the fragment and asks the view model to open the car list.
 */
package dalrodex.today.feature.filters

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

class SheetDisposable(
    private val screenScope: NavHostController,
    private val filtersFragment: FiltersFragment,
    private val viewModel: CarFiltersViewModel
) : DisposableEffectResult {

    override fun dispose() {
        // A null entry means the nav back stack is empty. When another destination is still
        // current, nothing happens.
        val isPopBackToolbar = screenScope.currentBackStackEntry == null
        if (isPopBackToolbar) {
            // Close the fragment
            filtersFragment.parentFragmentManager.popBackStack()
            viewModel.openCarList()
        }
    }
}
