package chooseaddress

import ho.Q
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class SearchAddressCollector(
    private val textChangeFlow: Flow<CharSequence>,
    private val viewModel: BaseChooseAddressViewModel<CharSequence, *>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * History-loading filtering runs before Q, so text emitted during history loading never
     * reaches either downstream collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        FilteredAddressFlow(textChangeFlow, viewModel)
            .Q(SearchTextChangedCollector(viewModel))
            .collect(TextChangeFlowCollector(viewModel))
    }
}
