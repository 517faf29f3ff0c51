/*
 * Runs a citizenship picker screen: loadCountriesIfNeeded or retryLoadCountries fetch an agreement
 * response and turn it into a country list, a default country and a priority count, and
 * continueWithSelectedCountry posts the chosen country to fetch the next registration step. Every
 * state change goes through sendAction, whose action reduce turns into a copy of the current
 * ViewState. Failures are mapped by errorHandler and published through errorLiveData. The chosen
 * country is held both in the public selectedCountry var and in the state, and
 * continueWithSelectedCountry reads the state copy.
 */
package dalrodex.today.registration.presentation.citizenship

import androidx.lifecycle.viewModelScope
import core.SingleLiveEvent
import app.country.Country
import country.countDocuments
import country.toCountries
import country.toCountry
import app.errormapping.ErrorMapper
import kotlinx.coroutines.launch
import request.CbrFlowRequestBody
import registration.usecase.FetchAgreementUseCase
import registration.usecase.FetchCbrFlowUseCase
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.ErrorResponse

class CitizenshipListViewModel(
    private val getCountriesUseCase: FetchAgreementUseCase,
    private val getCbrFlowUseCase: FetchCbrFlowUseCase,
    private val errorHandler: ErrorMapper,
) : BaseViewModel<CitizenshipListViewModel.ViewState, CitizenshipListViewModel.ViewAction>(ViewState()) {

    /**
     * Set from inside viewModelScope coroutines when either the country fetch or the step fetch
     * throws.
     */
    val errorLiveData = SingleLiveEvent<ErrorResponse>()

    data class ViewState(
        val showLoader: Boolean = false,
        val countries: List<Country> = emptyList(),
        val selectedCountry: Country = Country("", emptyList(), "", ""),
        val nextStep: String = "",
        val openCountryList: Boolean = false,
        val priorityCount: Int = 0
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class CountrySelected(val country: Country) : ViewAction()
        class ShowCountryList(val showCountryList: Boolean) : ViewAction()
        class ProceedToStep(val step: String) : ViewAction()
        class ErrorAction(val country: Country) : ViewAction()
        class LoaderVisibility(val showLoader: Boolean) : ViewAction()

        class CountriesLoaded(
            val defaultCountry: Country,
            val countries: List<Country>,
            val priorityCount: Int
        ) : ViewAction()
    }

    /**
     * Set by selectCountry and by a successful loadCountries, but left unchanged when loading
     * fails; nothing in this class reads it back.
     */
    var selectedCountry = Country("", emptyList(), "", "")

    fun selectCountry(country: Country) {
        selectedCountry = country
        sendAction(ViewAction.CountrySelected(country))
    }

    private fun loadCountries() {
        // The loader is shown before the coroutine starts, and both outcomes below hide it again
        // through CountriesLoaded.
        sendAction(ViewAction.LoaderVisibility(true))
        viewModelScope.launch {
            try {
                val response = getCountriesUseCase.fetchAgreement()
                val defaultCountry = response.toCountry()
                selectedCountry = response.toCountry()
                val priorityCount = response.countDocuments()
                val countries = response.toCountries()
                sendAction(
                    ViewAction.CountriesLoaded(
                        defaultCountry = defaultCountry,
                        priorityCount = priorityCount,
                        countries = countries
                    )
                )
            } catch (ex: Exception) {
                // The error is published first. The CountriesLoaded that follows hides the loader
                // and empties the list, so a later loadCountriesIfNeeded fetches again instead of
                // reusing a failed result.
                errorLiveData.value = errorHandler.toErrorResponse(ex)
                sendAction(
                    ViewAction.CountriesLoaded(
                        defaultCountry = Country("", emptyList(), "", ""),
                        priorityCount = 0,
                        countries = emptyList()
                    )
                )
            }
        }
    }

    private fun loadSnsFlow(country: Country) {
        // A blank id returns before any action is sent, so the loader and nextStep stay as they
        // were.
        if (country.countryId.isBlank()) {
            return
        }
        // The step of an earlier request is cleared, so the screen waits for this request's step.
        sendAction(ViewAction.ProceedToStep(""))
        sendAction(ViewAction.LoaderVisibility(true))
        viewModelScope.launch {
            try {
                val body = CbrFlowRequestBody(country.countryId, country.countryCode)
                val response = getCbrFlowUseCase.fetchCbrFlow(FetchCbrFlowUseCase.CbrFlowParams(body))
                // In reduce, ProceedToStep also hides the loader, so success needs no separate
                // LoaderVisibility action.
                sendAction(ViewAction.ProceedToStep(response.step))
            } catch (ex: Exception) {
                // On failure nextStep stays at the empty value cleared above.
                sendAction(ViewAction.LoaderVisibility(false))
                errorLiveData.value = errorHandler.toErrorResponse(ex)
            }
        }
    }

    fun loadCountriesIfNeeded() {
        // With a cached list, re-sending CountriesLoaded from the current state hides any loader
        // and keeps the user's selection without a network call. For example, with 12 countries
        // and priorityCount 3, the same 12 and 3 are sent back.
        if (currentState.countries.isNotEmpty()) {
            sendAction(
                ViewAction.CountriesLoaded(
                    defaultCountry = currentState.selectedCountry,
                    priorityCount = currentState.priorityCount,
                    countries = currentState.countries
                )
            )
            return
        }
        loadCountries()
    }

    fun retryLoadCountries() {
        loadCountries()
    }

    fun continueWithSelectedCountry() {
        loadSnsFlow(currentState.selectedCountry)
    }

    fun setCountryListVisible(needShow: Boolean) {
        sendAction(ViewAction.ShowCountryList(needShow))
    }

    /**
     * Each action replaces only its own fields and keeps the rest of currentState.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoaderVisibility -> {
                currentState.copy(showLoader = viewAction.showLoader)
            }

            is ViewAction.CountriesLoaded -> {
                currentState.copy(
                    showLoader = false,
                    countries = viewAction.countries,
                    selectedCountry = viewAction.defaultCountry,
                    priorityCount = viewAction.priorityCount,
                )
            }

            is ViewAction.CountrySelected -> {
                // Picking a country also closes the list, so the screen needs no separate
                // ShowCountryList(false).
                currentState.copy(
                    selectedCountry = viewAction.country,
                    openCountryList = false
                )
            }

            is ViewAction.ShowCountryList -> {
                currentState.copy(openCountryList = viewAction.showCountryList)
            }

            is ViewAction.ErrorAction -> {
                // Only the selection is replaced; the loader and nextStep are left as they were.
                currentState.copy(
                    selectedCountry = viewAction.country,
                )
            }

            is ViewAction.ProceedToStep -> {
                currentState.copy(showLoader = false, nextStep = viewAction.step)
            }
        }
    }
}
