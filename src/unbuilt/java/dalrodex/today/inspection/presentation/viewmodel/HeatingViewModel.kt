/*
 * Reports the start of an inspection to analytics and starts user data collection when a screen is
 * entered. refreshState copies the waiting start, the time left and the car's zone flag from
 * DataUseCase into ViewState through one UpdateAction.
 */
package dalrodex.today.inspection.presentation.viewmodel

import repository.CollectUserDataRepository
import usecase.DataUseCase
import dalrodex.today.analyticsV2.domain.tracker.InspectionAnalyticsTracker

class HeatingViewModel(private val getDataUseCase: DataUseCase,
                       private val inspectionAnalyticsTracker: InspectionAnalyticsTracker,
                       private val collectUserDataRepository: CollectUserDataRepository)
    : BaseViewModel<HeatingViewModel.ViewState, HeatingViewModel.ViewAction>(ViewState()) {

    /**
     * There is only one action, so every update replaces all three fields, including with nulls.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is HeatingViewModel.ViewAction.UpdateAction ->
                state().copy(
                        waitingStart = viewAction.waitingStart,
                        waitingTimeLeft = viewAction.waitingTimeLeft,
                        isInZone = viewAction.isInZone)

        }
    }

    /**
     * The analytics call happens only when DataUseCase holds a car, with an order id that may be
     * null. Collection runs only when both ids are non-null. The two steps do not depend on each
     * other.
     */
    fun onEnter(carId: String?, orderId: String?) {
        // Notify analytics
        getDataUseCase.car?.let { car ->
            inspectionAnalyticsTracker.onInspectionStart(
                    car.location.latitude,
                    car.location.longitude,
                    car.model,
                    getDataUseCase.order?.id
            )
        }

        carId?.let { carId ->
            orderId?.let { orderId ->
                collectUserData(carId, orderId)
            }
        }
    }

    private fun collectUserData(carId: String, orderId: String) {
        collectUserDataRepository.collect(carId, orderId)
    }

    /**
     * All fields are null until refreshState is first called.
     */
    data class ViewState(val isInZone: Boolean? = null,
                         val waitingStart: Long? = null,
                         val waitingTimeLeft: Int? = null) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class UpdateAction(val waitingStart: Long?,
                           val waitingTimeLeft: Int?,
                           val isInZone: Boolean?) : ViewAction()

    }

    /**
     * The values are read once per call, so the state shows changes in DataUseCase only when
     * refreshState is called again.
     */
    fun refreshState() {
        sendViewAction(ViewAction.UpdateAction(
                getDataUseCase.waitingStart,
                getDataUseCase.waitingTimeLeft,
                getDataUseCase.car?.isInZone))

    }

}
