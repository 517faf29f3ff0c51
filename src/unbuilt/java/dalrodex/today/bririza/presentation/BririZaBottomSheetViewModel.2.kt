/*
 * Drives a bottom sheet that loads tariff packs for a car and order, shows pack details and
 * confirms a prolongation. Each action launches a coroutine in viewModelScope. It dispatches a
 * requested event, calls a use case and dispatches a loaded or failed event, which
 * ScreenStateReducer folds into the ScreenState behind state. launchOn stores the offer id in
 * lastOfferRepository, and onButtonClicked and onPackInfoTap read back the last stored id. Tariff
 * selection skips state and goes out as a one-shot pair through tariffSelectionEvents.
 */
package dalrodex.today.bririza.presentation

import androidx.lifecycle.viewModelScope
import tariffpacks.TariffPack
import app.errormapping.ErrorMapper
import app.mvi.BaseViewModel
import app.mvi.MviStore
import app.mvi.UiEvent
import app.mvi.UiState
import meltatec.mappers.TariffPacksMapper
import core.SingleLiveEvent
import offers.OfferRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prolongation.PrologPackageUseCase
import prolongation.PrologTariffPackagesUseCase
import prolongation.ProlongTariffUseCase
import tariffs.AlteVel
import dalrodex.today.api.response.ErrorResponse

class BririZaBottomSheetViewModel(
    private val lastOfferRepository: OfferRepository,
    private val prologPackageUseCase: PrologPackageUseCase,
    private val prologTariffPackagesUseCase: PrologTariffPackagesUseCase,
    private val tariffPacksMapper: TariffPacksMapper,
    private val errorHandler: ErrorMapper,
    private val getProlongTariffUseCase: ProlongTariffUseCase
) : BaseViewModel<BririZaBottomSheetViewModel.ScreenState, BririZaBottomSheetViewModel.ScreenEvent>() {

    /**
     * loadStartView defaults to true, so the sheet shows loading before launchOn's first event
     * arrives. Each action has its own loading flag and error field, and no event sets an error
     * back to null.
     */
    data class ScreenState(
        val loadStartView: Boolean = true,
        val loadBririZa: Boolean = false,
        val description: String? = null,
        val tariffs: List<TariffPack>? = null,
        val loadTariffsError: ErrorResponse? = null,
        val prolongTariffError: ErrorResponse? = null,
        val dismissBottomSheet: Boolean = false,
        val loadAlteVel: Boolean = false,
        val prolongAlteVelError: ErrorResponse? = null,
        val alteVelPerPackage: AlteVel? = null,
    ) : UiState

    sealed class ScreenEvent : UiEvent {
        class TariffsLoaded(val description: String, val tariffs: List<TariffPack>) : ScreenEvent()
        object StartViewRequested : ScreenEvent()
        object BririZaRequested : ScreenEvent()
        object AlteVelRequested : ScreenEvent()
        class AlteVelLoaded(val alteVelPerPackage: AlteVel) : ScreenEvent()
        object DismissSheet : ScreenEvent()
        class TariffsFailed(val loadTariffsError: ErrorResponse) : ScreenEvent()
        class ProlongTariffFailed(val prolongTariffError: ErrorResponse) : ScreenEvent()
        class AlteVelFailed(val prolongAlteVelError: ErrorResponse,) : ScreenEvent()
    }

    private val stateStore = ScreenStateReducer(ScreenState())
    override val state: StateFlow<ScreenState>
        get() = stateStore.stateFlow

    /**
     * Carries the selected tariff's primaryId and secondaryId as a single event rather than state.
     */
    val tariffSelectionEvents: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()

    private fun dispatch(event: ScreenEvent) {
        stateStore.dispatch(event)
    }

    private class ScreenStateReducer(initial: ScreenState) :
        MviStore<ScreenState, ScreenEvent>(initial) {

        /**
         * Each branch copies oldState and changes only the named fields, so everything else
         * carries over. For example, TariffsFailed after an earlier TariffsLoaded keeps the old
         * description and tariffs list and only turns loadStartView off and sets loadTariffsError.
         */
        override fun reduce(oldState: ScreenState, event: ScreenEvent) {
            when (event) {
                is ScreenEvent.StartViewRequested -> {
                    setState(oldState.copy(loadStartView = true))
                }
                is ScreenEvent.TariffsLoaded -> {
                    setState(oldState.copy(loadStartView = false, description = event.description, tariffs = event.tariffs))
                }
                is ScreenEvent.BririZaRequested -> {
                    setState(oldState.copy(loadBririZa = true))
                }
                is ScreenEvent.TariffsFailed -> {
                    setState(oldState.copy(loadStartView = false, loadTariffsError = event.loadTariffsError))
                }
                is ScreenEvent.ProlongTariffFailed -> {
                    setState(oldState.copy(loadBririZa = false, prolongTariffError = event.prolongTariffError))
                }
                is ScreenEvent.DismissSheet -> {
                    setState(oldState.copy(dismissBottomSheet = true))
                }
                is ScreenEvent.AlteVelLoaded -> {
                    setState(oldState.copy(loadAlteVel = false, alteVelPerPackage = event.alteVelPerPackage))
                }
                is ScreenEvent.AlteVelRequested -> {
                    setState(oldState.copy(loadAlteVel = true))
                }
                is ScreenEvent.AlteVelFailed -> {
                    setState(oldState.copy(loadAlteVel = false, prolongAlteVelError = event.prolongAlteVelError))
                }
            }
        }
    }

    // Returns null when there is no offer id to store.
    private suspend fun submitOffer(offerIdResponse: String?): Unit? {
        // No repository call is made when the response has no offer id, so the previously stored
        // id stays in place.
        if (offerIdResponse != null) {
            lastOfferRepository.submit(offerIdResponse)
            return Unit
        }
        return null
    }

    fun onButtonClicked(carId: String, orderId: String) =
        viewModelScope.launch {
            try {
                // The BririZaRequested flag is never cleared on success. DismissSheet closes
                // the sheet, so only the failure path resets loadBririZa.
                dispatch(ScreenEvent.BririZaRequested)
                // Reads whatever id was last stored, which launchOn writes only when its response
                // carried one.
                val offerId = lastOfferRepository.getLastOfferId()
                prologPackageUseCase.execute(PrologPackageUseCase.Request(carId, orderId, offerId))
                dispatch(ScreenEvent.DismissSheet)
            } catch (throwable: Throwable) {
                // Any exception from the read or the use case lands here and clears loadBririZa.
                dispatch(ScreenEvent.ProlongTariffFailed(errorHandler.toErrorResponse(throwable)))
            }
        }

    fun onPackInfoTap(carId: String, orderId: String) {
        viewModelScope.launch {
            try {
                dispatch(ScreenEvent.AlteVelRequested)
                val offerId = lastOfferRepository.getLastOfferId()
                val response = getProlongTariffUseCase.execute(ProlongTariffUseCase.Request(carId, orderId, offerId))
                // The order id is passed through to the mapper alongside the response; a mapping
                // exception also ends in AlteVelFailed.
                val tariffPacks = tariffPacksMapper.mapDetails(response, orderId)
                dispatch(ScreenEvent.AlteVelLoaded(tariffPacks))
            } catch (throwable: Throwable) {
                dispatch(ScreenEvent.AlteVelFailed(errorHandler.toErrorResponse(throwable)))
            }
        }
    }

    fun onTariffSelected(selectedTariffId: String) {
        // Yields null when tariffs are not loaded yet or no pack has that id. For example, with
        // packs "a" and "b" loaded, selecting "c" does nothing, and selecting a disabled "a" also
        // emits nothing.
        val tariff = state.value.tariffs?.firstOrNull { it.id == selectedTariffId }
        if (tariff != null && !tariff.isDisabled) {
            tariffSelectionEvents.value = Pair(tariff.primaryId, tariff.secondaryId)
        }
    }

    fun startProlongation(carId: String, orderId: String) {
        // Each call starts a new, independent load coroutine.
        launchOn(carId, orderId)
    }

    fun launchOn(carId: String, orderId: String) = viewModelScope.launch {
        // Dispatched outside the try so the loading flag is set before any work that could fail.
        dispatch(ScreenEvent.StartViewRequested)
        try {
            val response = prologTariffPackagesUseCase.execute(PrologTariffPackagesUseCase.Request(carId, orderId))
            // Runs before TariffsLoaded, so the offer id is stored by the time the list appears.
            // If storing throws, the tariffs are not shown and TariffsFailed is dispatched
            // instead.
            submitOffer(response.offerId)
            dispatch(ScreenEvent.TariffsLoaded(response.description, tariffPacksMapper.map(response)))
        } catch (throwable: Throwable) {
            dispatch(ScreenEvent.TariffsFailed(errorHandler.toErrorResponse(throwable)))
        }
    }
}
