/*
 * Collects a text input flow in a coroutine, runs a change action for each value, then starts a
 * new address search for it. Each search is launched in the view model scope after the previous
 * one is cancelled, so only the latest input's search stays active.
 */
package dalrodex.today.earlybird.address.input

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TextInputSearchJob(
    val flow: Flow<CharSequence?>,
    val model: EarlyBirdInputAddressViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // onEach runs before collect, so each value's change action comes before its search.
    flow.onEach(SearchInputChangedAction(model)).collect(SearchAddressCollector(model))
  }

  internal class SearchAddressCollector(val model: EarlyBirdInputAddressViewModel) :
    FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
      searchAddress(value)
    }

    /**
     * Holds the running search so the next value can cancel it; it is null before the first value.
     */
    private var searchJob: Job? = null

    suspend fun searchAddress(value: CharSequence?) {
      try {
        // Each input starts its own search whose results are handled in the view model scope
        searchJob?.cancel()
        searchJob = model.useCase(flowOf(value?.toString()))
            .onEach(SearchResultsAction(model))
            .launchIn(model.viewModelScope)
      } catch (e: Exception) {
        model.onGetHistoryLoadError(e)
      }
    }
  }
}
