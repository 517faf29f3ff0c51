/*
 * Drives an address search screen: on creation it loads address history, and each query change
 * either reloads history (empty query) or runs a location-aware search. Results and failures are
 * mapped into an AddressListState held in a StateFlow that the UI observes. One searchJob field
 * holds whichever history load or search is current, including the initial history load, so the
 * first typed query cancels it; every new request cancels the current job before starting its own.
 */
package carlocation3

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mellevio.EmptyResponse
import app.mellevio.MelleVioHistory
import app.mellevio.ResponseMarker
import app.mellevio.SearchResponse
import app.mellevio.UnavailableResponse
import app.mellevio.domain.GetAddressesUseCase
import carlocation.usecase.FixAddressesUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import tariff.fixaddress.ui.FixAddressMapper

class CarLocationAddressViewModel(
    private val historyUseCase: FixAddressesUseCase,
    private val addressesUseCase: GetAddressesUseCase,
    private val mapper: FixAddressMapper,
    private val locationClient: LocationProvider,
    stateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Header texts and the initial query come from saved-state arguments, and a missing key
     * becomes an empty string. The list starts as Loading.
     */
    private val initialState = AddressListState(
        stateHandle.get<String>("TITLE") ?: "",
        stateHandle.get<String>("DESCRIPTION") ?: "",
        stateHandle.get<String>("ARG_ADDRESS") ?: "",
        AddressListContent.Loading
    )
    private val state = MutableStateFlow(initialState)
    private var searchJob: Job? = null

    val stateFlow: StateFlow<AddressListState>
        get() = state


    init {
        searchJob = initHistory()
    }

    /**
     * Sets Loading before calling the history use case, so clearing the query shows loading again.
     * Cancellation is rethrown so a cancelled load never sets Error; any other exception does.
     */
    private fun initHistory() = viewModelScope.launch {
        state.update { state ->
            state.copy(
                addressList = AddressListContent.Loading,
            )
        }
        try {
            handleHistory(historyUseCase())
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            showError()
        }
    }

    private fun handleHistory(response: MelleVioHistory) {
        state.update { state ->
            state.copy(
                addressList = AddressListContent.Success(mapper.mapHistory(response))
            )
        }
    }

    fun onAddressChanged(address: String) {
        state.update { state ->
            state.copy(address = address)
        }
        processAddress(address)
    }

    /**
     * Re-runs processing for the query already held in state; when that query is empty, it reloads
     * history instead.
     */
    fun processCurrentAddress() = processAddress(stateFlow.value.address)

    @SuppressLint("MissingPermission")
    private fun processAddress(query: String) {
        searchJob?.cancel()
        if (query.isEmpty()) {
            searchJob = initHistory()
            return
        }
        // Each call starts a new collection; the previous search or history load is cancelled
        // first, so late responses cannot overwrite newer state.
        searchJob = viewModelScope.launch {
            try {
                // The location fetch is inside the try, so a location failure shows Error just
                // like a search failure. launchIn(this) ties result collection to searchJob, so
                // cancelling searchJob also stops collection.
                val location = locationClient.fetchLocation()
                addressesUseCase.search(
                    flowOf(query),
                    location
                ).onEach { handleResponse(it) }.launchIn(this)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                showError()
            }


        }

    }

    private fun handleResponse(response: ResponseMarker) {
        // A SearchResponse with no locations becomes Empty, not Error, while an EmptyResponse
        // becomes Error.
        when (response) {
            is SearchResponse -> {
                val locations = response.locations
                state.update { state ->
                    state.copy(
                        addressList = if (locations.isEmpty()) AddressListContent.Empty else AddressListContent.Success(
                            mapper.mapLocations(locations)
                        )
                    )
                }
            }

            is UnavailableResponse -> {
                state.update { state ->
                    state.copy(
                        addressList = AddressListContent.Unavailable
                    )
                }
            }

            is EmptyResponse -> {
                state.update { state ->
                    state.copy(
                        addressList = AddressListContent.Error
                    )
                }
            }
        }
    }

    private fun showError() {
        state.update { state ->
            state.copy(
                addressList = AddressListContent.Error
            )
        }

    }
}
