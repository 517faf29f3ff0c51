/*
 * Turns a typed address into nearby address suggestions, published as a StateFlow of AddressState.
 * The first search runs at construction with the route's address, and refresh repeats the last
 * text. Each search cancels the one before it and records the text. It rejects text with fewer
 * than three non-whitespace characters. Otherwise it fetches the device location, asks the
 * repository for matches and maps them into title and subtitle items. Analytics events fire when
 * the text differs from the route's address, when a search fails, and on dismiss.
 */
package app.locationaddress

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.address.AddressRepository
import app.address.model.AddressItem
import app.address.model.AddressState
import app.address.model.ContentState
import app.analytics4.SetCarLocationLogger
import app.locationaddress.route.LocationAddressRoute
import app.address2.Address
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationProvider

internal class LocationAddressViewModel(
    private val addressRepository: AddressRepository,
    private val fusedLocationClient: LocationProvider,
    private val locationAddressAnalyticsTracker: SetCarLocationLogger,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * When the route carries no address, the first search records null and contentState stays
     * Initial.
     */
    private val query: String? = savedStateHandle.toRoute<LocationAddressRoute>().address
    private val source: String = savedStateHandle.toRoute<LocationAddressRoute>().orderId

    private val mutableState = MutableStateFlow(
        AddressState(
            currentAddress = query,
            contentState = ContentState.Initial
        )
    )

    val state: StateFlow<AddressState> = mutableState.asStateFlow()

    /**
     * Only the latest search keeps running, so an older, slower result cannot overwrite newer
     * state.
     */
    private var searchJob: Job? = null

    init {
        search()
    }

    private fun Address.toAddressUiModel(): AddressItem =
        AddressItem(
            title = firstNonBlank(name, address),
            subtitle = joinAddressParts(address, city, region, country),
            latitude = latitude,
            longitude = longitude
        )

    // The city is left out when it repeats the region
    private fun joinAddressParts(address: String, city: String, region: String, country: String) =
        listOf(address, if (city == region) "" else city, region, country)
            .filter(String::isNotEmpty)
            .joinToString()

    /**
     * A blank name such as " " falls back to the address line.
     */
    private fun firstNonBlank(name: String, address: String) = if (name.isBlank()) address else name

    @SuppressLint("MissingPermission")
    fun refresh() {
        search(mutableState.value.currentAddress)
    }

    @SuppressLint("MissingPermission")
    fun search(text: String? = query) {
        // The first search and refreshes of the unchanged route address are not reported as input.
        if (text != query) locationAddressAnalyticsTracker.reportAddressInput(source)

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            mutableState.update { it.copy(currentAddress = text) }

            // Whitespace is dropped only for the length check, while the repository gets the full
            // text: "a b" compacts to "ab", length 2, which gives ShortTextError.
            val compactText = text?.filterNot(Char::isWhitespace) ?: return@launch
            if (compactText.length < MIN_QUERY_LENGTH) {
                mutableState.update { it.copy(contentState = ContentState.ShortTextError) }
                return@launch
            }

            mutableState.update { it.copy(contentState = ContentState.Loading) }

            try {
                // A null location throws here and is caught below, ending as NetworkError.
                val location = fusedLocationClient.fetchLocation()!!
                val items = addressRepository.getAddresses(
                    query = text,
                    latitude = location.latitude,
                    longitude = location.longitude
                ).getOrThrow()

                // An empty result is shown as NotFoundError, not as an empty Success list.
                if (items.isNotEmpty()) {
                    mutableState.update {
                        it.copy(contentState = ContentState.Success(items.map { item -> item.toAddressUiModel() }))
                    }
                } else {
                    mutableState.update { it.copy(contentState = ContentState.NotFoundError) }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets a cancelled search end quietly instead of logging an error and
                // writing NetworkError over the newer search.
                throw e
            } catch (e: Exception) {
                locationAddressAnalyticsTracker.reportErrorAddress(source)
                mutableState.update { it.copy(contentState = ContentState.NetworkError) }
            }
        }
    }

    fun onDismiss() {
        locationAddressAnalyticsTracker.reportAddressSelected(source)
    }

    companion object {
        private const val MIN_QUERY_LENGTH = 3
    }
}
