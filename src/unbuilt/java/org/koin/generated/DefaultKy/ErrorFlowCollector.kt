/*
 * Casts the view model to EventsViewModel and collects its events through EventCollector.
 */
package org.koin.generated.DefaultKy

internal suspend fun ErrorFlowCollector(viewModelState: ViewModelHolder) {
    (viewModelState.viewModel as EventsViewModel).events.collect(EventCollector(viewModelState))
}
