package chooseaddress

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to the wrapped collector only when the view model's current state is not loading
 * history.
 */
class FilteredAddressCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: BaseChooseAddressViewModel<*>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Text changes are dropped while the address history is loading
        if (!viewModel.isHistoryLoading()) {
            collector.emit(value)
        }
    }
}
