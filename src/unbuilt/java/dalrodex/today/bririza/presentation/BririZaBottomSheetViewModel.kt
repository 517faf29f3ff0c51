/*
 * Loads the renewal tariff packages for an order, submits the selected tariff and turns the
 * outcome into screen events that the reducer folds into ScreenState. The fragment calls
 * onViewCreated once its view exists, and the other public methods answer taps by dispatching
 * events or forcing effects. Dependencies wrapped in Lazy are built only when a method first needs
 * them.
 */
package dalrodex.today.bririza.presentation

import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import models.PrologTariffPackagesModel
import usecases.GetPrologTariffPackagesUseCase

@HiltViewModel
internal class BririZaBottomSheetViewModel @Inject constructor(
    private val getPrologTariffPackagesUseCase: GetPrologTariffPackagesUseCase,
    private val errorHandler: ErrorHandler,
    private val alteVelHolder: Lazy<AlteVelHolder>,
    private val tariffPacksMapper: TariffPacksMapper,
    private val submitQuoteUseCase: Lazy<SubmitQuoteUseCase>,
) : MviViewModel<ScreenState, ScreenEffect, ScreenEvent>() {

    /**
     * Empty starting state with no packs, no error and isLoading false, returned by
     * getInitialState before any event is reduced.
     */
    private val initialScreenState = ScreenState(
        packsItems = emptyList(),
        prolongTariffError = null,
        isLoading = false
    )

    /**
     * Every dispatched event goes through this reducer to produce the next ScreenState.
     */
    override val reducer: Reducer<ScreenState, ScreenEffect, ScreenEvent> =
        BririZaBottomSheetReducer()

    override fun getInitialState(): ScreenState = initialScreenState

    fun onViewCreated(carId: String?, orderNumber: String?) {
        viewModelScope.launch {
            // Both ids must be present or nothing is loaded and no event is sent; only the order
            // number is used after this check.
            if (carId == null|| orderNumber== null) return@launch
            // An exception from dispatching or fetching ends in onFailure, and so does one thrown
            // in the mapCatching block, since mapCatching catches those too.
            runCatching {
                dispatchEvent(ScreenEvent.StartViewRequested)
                getPrologTariffPackagesUseCase.invoke(orderNumber)
            }.mapCatching { tariffPackages: PrologTariffPackagesModel ->
                submitTariff(tariffPackages.selectedTariff)
                // Reached only after the selected tariff was submitted; a failed submit skips the
                // mapping and TariffsLoaded and sends TariffsFailed instead.
                val renewPackages = tariffPacksMapper.map(tariffPackages)
                dispatchEvent(
                    ScreenEvent.TariffsLoaded(
                        newBalance = tariffPackages.newBalance,
                        tariffPacks = renewPackages
                    )
                )
            }.onFailure {
                // The error handler turns the exception into the message that TariffsFailed
                // carries.
                val message = errorHandler.getMessage(it)
                dispatchEvent(ScreenEvent.TariffsFailed(message))
            }
        }
    }

    private suspend fun submitTariff(tariffKey: String) {
        // get on dagger.Lazy builds the use case on the first call and reuses it after that.
        submitQuoteUseCase.get().invoke(tariffKey)
    }

    fun startProlongation(carId: String?, orderNumber: String?) {
        forceDispatchEffect(ScreenEffect.Dialogs.StartPrologation(carId, Unit))
    }

    fun onTariffSelected(tariffKey: String) {
        dispatchEvent(ScreenEvent.TariffSelected(tariffKey))
    }

    fun onPackInfoTap(orderNumber: String?, tariffKey: String) {
        // Throws IllegalStateException when the order number is null and NoSuchElementException
        // when the holder's state list is empty; otherwise the last entry is sent with the order
        // number.
        alteVelHolder.get().let {
            forceDispatchEffect(
                ScreenEffect.Dialogs.ShowAlteVel(
                    orderNumber ?: error("order number cannot be null"),
                    it.state.value.last()
                )
            )
        }
    }

    fun onButtonClicked(orderNumber: String?, type: String) {
        // Only an exact match with TRAVEL picks the travel texts; any other value, including a
        // different case, picks the package texts, and both are formatted with Gender.FEMALE and
        // an empty list.
        val message = if (type == "TRAVEL") {
            ResourceScreenTexts(
                message = Texts.travelInfo.message.format(
                    Gender.FEMALE,
                    listOf()
                ),
                title = Texts.travelInfo.title
            )
        } else
            ResourceScreenTexts(
                message = Texts.packageInfo.message.format(
                    Gender.FEMALE,
                    listOf()
                ),
                title = Texts.packageInfo.title
            )
        // TariffSelected is dispatched before ShowPackExplanation, so the reducer sees the
        // selection first.
        dispatchEvent(ScreenEvent.TariffSelected(orderNumber))
        dispatchEvent(ScreenEvent.ShowPackExplanation(message))
    }
}
