/*
 * Loads a car for display and runs one-off background tasks, turning dispatched actions into
 * screen states through reduce. init checks the map type, then dispatches Loading and either
 * CarLoaded or routes the failure to handleError. The other public methods each launch a single
 * use case call in viewModelScope, so that work is cancelled with the view model.
 * deletePreviousOrder and onPriorityCardChanged return their Job so callers can await or cancel
 * it.
 */
package dalrodex.today.meltatec.presentation

import settings.DebugSettingsRepository
import settings.GetMapTypeUseCase
import loyalty.LoyaltySpendBonusesUseCase
import hints.SetHintAsWatchedUseCase
import androidx.lifecycle.viewModelScope
import cars.CardsState
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import orders.DeleteOrderDetalizationUseCase
import maps.MapType
import dalrodex.today.models.map.Car

class MeltaTecViewModel(
    private val carsInfoUseCase: CardsState,
    private val updateFilterConfigV3UseCase: DebugSettingsRepository,
    private val getMapTypeUseCase: GetMapTypeUseCase,
    private val deleteOrderDetalizationUseCase: DeleteOrderDetalizationUseCase,
    private val setHintAsWatchedUseCase: SetHintAsWatchedUseCase,
    private val loyaltySpendBonusesUseCase: LoyaltySpendBonusesUseCase,
) : BaseViewModel<PresentationState, PresentationAction>(PresentationState.Idle) {

    /**
     * Loading reduces to Idle, the same state the view model starts in, so a load in progress
     * looks like the initial state.
     */
    override fun reduce(action: PresentationAction): PresentationState = when (action) {
        is PresentationAction.CarLoaded -> PresentationState.Loaded(action.car)
        is PresentationAction.Loading -> PresentationState.Idle
        is PresentationAction.Error -> PresentationState.Error(null)
    }

    private fun emitCarLoaded(car: Car) {
        dispatchAction(PresentationAction.CarLoaded(car))
    }

    private fun emitError(e: Throwable) {
        handleError(e)
    }

    fun deletePreviousOrder(): Job = viewModelScope.launch {
        deleteOrderDetalizationUseCase.execute()
    }

    fun init(carId: String) {
        viewModelScope.launch {
            // Car info is only loaded for the DGIS map type
            if (getMapTypeUseCase.execute() != MapType.DGIS) return@launch
            // Loading is dispatched only after the map check passes, so for other map types the
            // state stays as it was.
            dispatchAction(PresentationAction.Loading)
            try {
                val car = carsInfoUseCase.execute(CardsState.Request(carId = carId))
                emitCarLoaded(car)
            } catch (e: Throwable) {
                emitError(e)
            }
        }
    }

    fun setHintAsWatched(hintId: String) {
        viewModelScope.launch {
            setHintAsWatchedUseCase.execute(SetHintAsWatchedUseCase.Request(hintId))
        }
    }

    /**
     * Failures here go through dispatchAction and reduce, becoming an Error state, unlike init and
     * onPriorityCardChanged, which pass failures to handleError.
     */
    fun loyaltySpendBonuses(spendBonuses: Boolean) {
        viewModelScope.launch {
            try {
                loyaltySpendBonusesUseCase.execute(
                    LoyaltySpendBonusesUseCase.SpendBonusesRequest(spendBonuses)
                )
            } catch (e: Exception) {
                dispatchAction(PresentationAction.Error(e))
            }
        }
    }

    /**
     * Same pattern as deletePreviousOrder, but a failure is caught and passed to handleError
     * instead of escaping the coroutine.
     */
    fun onPriorityCardChanged(): Job = viewModelScope.launch {
        try {
            updateFilterConfigV3UseCase.execute()
        } catch (e: Throwable) {
            emitError(e)
        }
    }
}
