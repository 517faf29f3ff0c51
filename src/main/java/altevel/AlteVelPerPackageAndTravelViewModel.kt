/*
 * Holds the tariff package screen's state in one immutable ViewState. The load methods launch
 * coroutines in viewModelScope and turn their results into ViewActions through sendAction. reduce
 * then folds each action into a copy of the current state. Views observe single fields through
 * LiveData mapped from state, and the loading flag brackets each package request.
 */
package altevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import core.map
import dalrodex.today.api.response.AlteVelResponse
import kotlinx.coroutines.rx2.awaitFirst
import app.config3.ConfigFeaturesAvailabilityUseCase
import kotlinx.coroutines.launch
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import tariffs.AlteVel
import app.viewmodel.BaseViewModel
import dalrodex.today.fragments.map.GetTariffStatusUseCase

class AlteVelPerPackageAndTravelViewModel(
    private val getTariffStatusUseCase: GetTariffStatusUseCase,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
) :
    BaseViewModel<AlteVelPerPackageAndTravelViewModel.ViewState, AlteVelPerPackageAndTravelViewModel.ViewAction>(
        initialViewState = AlteVelPerPackageAndTravelViewModel.ViewState()
    ) {
    val isLoading: LiveData<Boolean> = state.map(::mapIsLoading)
    val alteVelPerPackage: LiveData<AlteVel?> = state.map(::mapAlteVel)
    private val isBririZaAvailable: LiveData<Boolean> = state.map(::mapBririZaAvailable)

    /**
     * The active order's package as the order's details give it now (the sheet shows its arguments until then); a
     * failed request leaves what the sheet shows.
     */
    fun loadAlteVel() = viewModelScope.launch {
        // Raised before the request so observers see loading while it is pending.
        sendAction(ViewAction.LoadingChanged(true))
        try {
            // awaitFirst suspends until the Rx stream's first item and throws if the stream errors
            // or completes empty; either case lands in the catch and keeps the previous package.
            val details: AlteVelResponse = getTariffStatusUseCase().awaitFirst()
            sendAction(ViewAction.AlteVelChanged(AlteVel.fromResponse(details)))
        } catch (e: Exception) {
        }
        // Placed after the try so the flag drops both on success and after a caught failure.
        sendAction(ViewAction.LoadingChanged(false))
    }

    /**
     * On success the flag takes the config's answer; if the call throws, no action is sent and the
     * flag keeps its value, which is false by default.
     */
    fun checkBririZaFeatureAvailability() = viewModelScope.launch {
        try {
            sendAction(
                ViewAction.BririZaAvailable(
                    configFeaturesAvailabilityUseCase.isProlongTariffPackageAvailable()
                )
            )
        } catch (e: Exception) {
            return@launch
        }
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        // Each action changes one field and keeps the rest, so (isLoading=false, package=null)
        // with LoadingChanged(true) gives (true, null); because ViewAction is sealed, this when
        // needs a branch for every new subclass.
        return when (viewAction) {
            is ViewAction.LoadingChanged -> {
                currentState.copy(isLoading = viewAction.isLoading)
            }
            is ViewAction.AlteVelChanged -> {
                currentState.copy(alteVelPerPackage = viewAction.alteVel)
            }
            is ViewAction.BririZaAvailable -> {
                currentState.copy(isBririZaAvailable = viewAction.isBririZaAvailable)
            }
        }
    }

    private fun mapIsLoading(viewState: ViewState) = viewState.isLoading
    private fun mapAlteVel(viewState: ViewState) = viewState.alteVelPerPackage
    private fun mapBririZaAvailable(viewState: ViewState) = viewState.isBririZaAvailable

    data class ViewState(
        val isLoading: Boolean = false,
        val alteVelPerPackage: AlteVel? = null,
        val isBririZaAvailable: Boolean = false,
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class AlteVelChanged(val alteVel: AlteVel) : ViewAction()
        class BririZaAvailable(val isBririZaAvailable: Boolean) : ViewAction()

    }
}
