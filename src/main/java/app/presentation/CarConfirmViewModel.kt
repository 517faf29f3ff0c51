/*
 * Reports analytics for a screen that asks whether the car doors are open, and holds no screen
 * state: reduce always returns a new empty CarConfirmViewState. The car and order are read once
 * from the accessor and cached. logCarSelected reports that the screen appeared, and
 * onConfirmAnswer reports which button was pressed and then sends a doors-opened event.
 */
package app.presentation

import app.analytics3.CarAnalytics
import app.analytics3.CarDoorsOpenScreenTracker
import app.car.booking.Car
import app.car.booking.CarOrder
import inspection.usecase.InspectionStatusAccessor

class CarConfirmViewModel(
    private val getDataUseCase: InspectionStatusAccessor,
    private val bookingCarAnalyticLogsTracker: CarAnalytics,
    private val carAnalyticsTracker: CarDoorsOpenScreenTracker
) : BaseViewModel<CarConfirmViewModel.CarConfirmViewState, CarConfirmViewModel.CarConfirmViewAction>(
    initialViewState = CarConfirmViewState()
) {
    class CarConfirmViewState() : mvi.ViewState

    sealed class CarConfirmViewAction : mvi.ViewAction

    /**
     * Kotlin lazy runs the accessor on first use and keeps the result for this view model's
     * lifetime, including a null result.
     */
    private val carData: Car? by lazy { getDataUseCase.getCar() }
    private val orderData: CarOrder? by lazy { getDataUseCase.getOrder() }

    override fun reduce(viewAction: CarConfirmViewAction): CarConfirmViewState {
        return CarConfirmViewState()
    }

    fun onConfirmAnswer(isYes: Boolean) {
        // Without a car, neither event is tracked.
        val car = carData ?: return

        if (isYes) {
            bookingCarAnalyticLogsTracker.trackCarDoorIsOpenButton(car.info.carId.orEmpty(), orderData?.orderId, orderData?.orderStep?.toString())
        } else {
            bookingCarAnalyticLogsTracker.trackCarDoorIsClosedButton(car.info.carId.orEmpty(), orderData?.orderId, orderData?.orderStep?.toString())
        }
        carAnalyticsTracker.trackCarDoorsOpened(
            lat = car.location.lat,
            lon = car.location.lon,
            carId = car.info.carId.orEmpty(),
            orderId = getDataUseCase.getOrder()?.orderId,
            isOpened = true
        )
    }

    fun logCarSelected() {
        // Unlike onConfirmAnswer, which sends an empty id, this skips tracking when the car id is
        // null.
        val carId = carData?.info?.carId ?: return

        bookingCarAnalyticLogsTracker.trackDoorsOpeningRequestScreenAppeared(carId, orderData?.orderId, orderData?.orderStep?.toString())
    }
}
