/*
 * Wraps a text-change flow so each value passes through FilteredAddressCollector, which forwards
 * it only while the view model reports that history is not loading.
 */
package chooseaddress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredAddressFlow(private val textChangeFlow: Flow<CharSequence>, private val viewModel: BaseChooseAddressViewModel<*>) :
    Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        textChangeFlow.collect(
            FilteredAddressCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
