/*
 * Keeps one search state, seeded from the saved-state arguments, and moves its status between
 * idle, loading, content, empty and error. Construction starts a history load. Each address edit
 * or search request cancels the running job, then either streams address results through
 * handleResponse or reloads history when the query is empty. Every change goes through stateFlow,
 * which is exposed read-only as uiState.
 */
package dalrodex.today.carlocation.presentation

import addressdata.AddressFailure
import addressdata.AddressLoading
import addressdata.AddressResponse
import addressdata.AddressSuccess
import addressdata.HistoryResponse
import addresssearch.GetAddressesUseCase
import addressmapping.AddressMapper
import history.GetHistoryUseCase
import searchstate.SearchState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for search address screen.
 */
class CarLocationAddressViewModel(
    private val getHistoryUseCase: GetHistoryUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val mapper: AddressMapper,
    stateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Any missing argument key becomes an empty string, so the first state never holds nulls.
     */
    private val state = SearchState(
        title = stateHandle["TITLE"] ?: "",
        description = stateHandle["DESCRIPTION"] ?: "",
        address = stateHandle["ARG_ADDRESS"] ?: "",
        status = SearchStatus.Idle
    )

    private val stateFlow = MutableStateFlow(state)

    /**
     * Holds whichever history load or address search was launched last, so that processAddress can
     * cancel it.
     */
    private var searchJob: Job? = null

    val uiState: StateFlow<SearchState> = stateFlow

    init {
        // The history load is stored here so that the first keystroke cancels it.
        searchJob = loadHistory()
    }

    fun onAddressChanged(address: String) {
        stateFlow.update { it.copy(address = address) }
        // The text is stored before searching, so an emptied field is kept in state while history
        // reloads.
        processAddress(address)
    }

    fun onSearchRequested() {
        processAddress(uiState.value.address)
    }

    private fun AddressResponse.handleResponse() {
        when (this) {
            is AddressLoading -> {
                stateFlow.update { it.copy(status = SearchStatus.Loading) }
            }
            is AddressSuccess -> {
                stateFlow.update { state ->
                    val data = addresses
                    // A result with zero addresses shows Empty instead of Content with an empty
                    // list.
                    val status = if (data.isEmpty()) SearchStatus.Empty else SearchStatus.Content(mapper.mapAddresses(data))
                    state.copy(status = status)
                }
            }
            is AddressFailure -> {
                stateFlow.update { it.copy(status = SearchStatus.Error) }
            }
        }
    }

    private fun loadHistory(): Job = viewModelScope.launch {
        // Status returns to Idle while history loads, clearing any earlier search result or error.
        stateFlow.update { it.copy(status = SearchStatus.Idle) }
        try {
            val data = getHistoryUseCase()
            applyHistory(data)
        } catch (throwable: CancellationException) {
            // Rethrowing keeps a load cancelled by a newer query from being shown as Error.
            throw throwable
        } catch (throwable: Exception) {
            showError()
        }
    }

    private fun applyHistory(response: HistoryResponse) {
        val content = mapper.mapHistory(response)
        stateFlow.update { state -> state.copy(status = SearchStatus.Content(content)) }
    }

    private fun processAddress(query: String) {
        // Cancelling first stops an older load or search from overwriting results for the newer
        // query.
        searchJob?.cancel()
        if (query.isNotEmpty()) {
            searchJob = viewModelScope.launch {
                try {
                    getAddressesUseCase(flowOf(query))
                        .onEach { it.handleResponse() }
                        .launchIn(this)
                } catch (throwable: Exception) {
                    showError()
                }
            }
        } else {
            searchJob = loadHistory()
        }
    }

    private fun showError() = stateFlow.update { state -> state.copy(status = SearchStatus.Error) }

}
