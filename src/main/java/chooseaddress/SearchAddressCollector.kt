/*
 * Runs the address search pipeline in a coroutine: text changes, filtered while history loads, go
 * first to SearchTextChangedCollector through onEach and then to TextChangeFlowCollector.
 */
package chooseaddress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import chooseaddress.BaseChooseAddressViewModel.SearchTextChangedCollector
import chooseaddress.BaseChooseAddressViewModel.TextChangeFlowCollector

internal class SearchAddressCollector(
    private val textChangeFlow: Flow<CharSequence>,
    private val viewModel: BaseChooseAddressViewModel<*>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until textChangeFlow completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        FilteredAddressFlow(textChangeFlow, viewModel)
            .onEach(SearchTextChangedCollector(viewModel))
            .collect(TextChangeFlowCollector(viewModel))
    }
}
