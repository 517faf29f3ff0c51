/*
 * Loads a country list for the device's location and keeps a text filter over it so the user can
 * pick a country. refresh starts a coroutine that fetches the location, asks
 * AuthorizationRepository for countries, converts the Country models to CountryItem and sends the
 * result as a ViewAction. reduce turns each action into a copy of currentState. The state keeps
 * the full "our" and "other" lists beside their filtered copies and the last predicate, so
 * filtering and loading can happen in either order. Selecting a country converts it back and
 * passes it to the repository.
 */
package dalrodex.today.auth.presentation.country

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import countries.CountryItem
import countries.CountryLists
import kotlinx.coroutines.launch
import location.LocationProvider
import model.CountriesResult
import model.Country
import mvi.ViewAction as ViewActionMarker
import mvi.ViewState as ViewStateMarker
import app.viewmodel.BaseViewModel

class CountriesViewModel(
    private val locationClient: LocationProvider,
    private val authorizationRepository: AuthorizationRepository,
) : BaseViewModel<CountriesViewModel.ViewState, CountriesViewModel.ViewAction>(
    ViewState(),
) {


    /**
     * Full lists sit beside their filtered copies, and the filtered copies stay empty while
     * filterPredicate is empty.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val otherCountries: List<CountryItem> = emptyList(),
        val ourCountries: List<CountryItem> = emptyList(),
        val filterPredicate: String = "",
        val filteredOurCountries: List<CountryItem> = emptyList(),
        val filteredOtherCountries: List<CountryItem> = emptyList(),
    ): ViewStateMarker


    sealed class ViewAction : ViewActionMarker {
        /**
         * The lists are already filtered by updateFilter, so reduce only stores them.
         */
        class FilterApplied(
            val predicate: String,
            val ourCountries: List<CountryItem>,
            val otherCountries: List<CountryItem>,
        ) : ViewAction()

        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class CountriesLoaded(val countries: CountryLists) : ViewAction()
    }

    /**
     * A failure anywhere in the chain, including a failed repository Result surfaced by
     * getOrThrow, only clears isLoading and leaves the previous lists in place.
     */
    @SuppressLint("MissingPermission")
    private fun loadCountries() = viewModelScope.launch {
        try {
            sendAction(ViewAction.LoadingChanged(isLoading = true))
            val location = locationClient.fetchLocation()
            // Without a location the coordinates fall back to 0.0, 0.0, and the fetch still runs.
            val latitude = location?.latitude ?: 0.0
            val longitude = location?.longitude ?: 0.0
            val remoteCountries = authorizationRepository.fetchCountries(
                latitude = latitude,
                longitude = longitude,
            ).getOrThrow()

            val countries = remoteCountries.mapCountryLists()
            sendAction(
                ViewAction.CountriesLoaded(
                    countries = countries
                )
            )
        } catch (e: Exception) {
            sendAction(ViewAction.LoadingChanged(isLoading = false))
        }
    }

    /**
     * Only the name and phone code reach the repository, and the view state does not change.
     */
    fun selectCountry(country: CountryItem) {
        authorizationRepository.selectCountry(
            country.toRemoteCountry()
        )
    }

    fun updateFilter(predicate: String) {
        // Filtering runs over the full lists in the state at call time; lists loaded later are
        // filtered again with the stored predicate.
        val state = currentState
        sendAction(
            ViewAction.FilterApplied(
                predicate = predicate,
                ourCountries = state.ourCountries.filterCountries(predicate),
                otherCountries = state.otherCountries.filterCountries(predicate)
            )
        )
    }

    // An empty predicate yields no filtered results.
    private fun List<CountryItem>.filterCountries(predicate: String): List<CountryItem> {
        return when {
            predicate.isNotEmpty() -> filter { it.matchesCountry(predicate) }
            else -> emptyList()
        }
    }

    /**
     * This is a case-insensitive substring match on the phone code or the name. For example, "ger"
     * matches the name "Germany", and "44" matches the phone code "+44".
     */
    private fun CountryItem.matchesCountry(predicate: String): Boolean =
        phoneCode.contains(predicate, ignoreCase = true) || name.contains(
            predicate,
            ignoreCase = true
        )

    private fun Country.toCountry(): CountryItem {
        return CountryItem(
            name = name,
            phoneCode = phoneCode
        )
    }

    private fun CountryItem.toRemoteCountry(): Country {
        return Country(
            name = name,
            phoneCode = phoneCode
        )
    }

    /**
     * The result's countries list becomes CountryLists.countries, which reduce stores as
     * otherCountries. ourCountries maps across in the same order.
     */
    private fun CountriesResult.mapCountryLists(): CountryLists {
        return CountryLists(
            countries = countries.map { it.toCountry() },
            ourCountries = ourCountries.map { it.toCountry() }
        )
    }

    /**
     * This is the only caller of loadCountries, so nothing loads until it is called. Each call
     * starts a new coroutine.
     */
    fun refresh() {
        loadCountries()
    }

    override fun reduce(action: ViewAction): ViewState {
        return when (action) {
            is ViewAction.CountriesLoaded -> {
                // Loading new countries re-applies the current filter predicate to the new lists.
                currentState.copy(
                    isLoading = false,
                    otherCountries = action.countries.countries,
                    ourCountries = action.countries.ourCountries,
                    filteredOurCountries = action.countries.ourCountries
                        .filterCountries(currentState.filterPredicate),
                    filteredOtherCountries = action.countries.countries
                        .filterCountries(currentState.filterPredicate),
                )
            }

            is ViewAction.FilterApplied -> {
                // The full lists are left untouched, so clearing the predicate empties only the
                // filtered lists.
                currentState.copy(
                    filterPredicate = action.predicate,
                    filteredOurCountries = action.ourCountries,
                    filteredOtherCountries = action.otherCountries,
                )
            }
            is ViewAction.LoadingChanged -> {
                // After a failed load, this is the only path that turns the loading flag off.
                currentState.copy(isLoading = action.isLoading)
            }
        }
    }


}
