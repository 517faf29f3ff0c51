package app.presentation

import app.analytics3.CarAnalytics
import app.analytics3.CarDoorsOpenScreenTracker
import app.car.booking.Car
import app.car.booking.CarOrder
import app.qualifiers.AppScope
import app.qualifiers.FeatureScope
import inspection.usecase.InspectionStatusAccessor

class CarConfirmViewModel(
    private val getDataUseCase: InspectionStatusAccessor,
    private val bookingCarAnalyticLogsTracker: CarAnalytics,
    private val carAnalyticsTracker: CarDoorsOpenScreenTracker
) : DiBaseViewModel<CarConfirmViewModel.CarConfirmViewState, CarConfirmViewModel.CarConfirmViewAction>(
    initialState = CarConfirmViewState()
) {
    class CarConfirmViewState() : FeatureScope

    sealed class CarConfirmViewAction : AppScope

    /**
     * Car and order are read once on first use and then cached, so later changes in the accessor
     * are not seen here.
     */
    private val carData: Car? by lazy { getDataUseCase.car }
    private val orderData: CarOrder? by lazy { getDataUseCase.order }

    /**
     * The state carries no data, so every action yields a fresh empty state.
     */
    override fun reduce(viewAction: CarConfirmViewAction): CarConfirmViewState {
        return CarConfirmViewState()
    }

    /**
     * With no car both answers are dropped; otherwise exactly one door event is tracked, then the
     * doors-opened event is always sent.
     */
    fun onConfirmAnswer(isYes: Boolean) {
        val car = carData ?: return

        if (isYes) {
            bookingCarAnalyticLogsTracker.trackCarDoorIsOpenButton(car.info.carId, orderData?.orderId, orderData?.orderStep?.toString())
        } else {
            bookingCarAnalyticLogsTracker.trackCarDoorIsClosedButton(car.info.carId, orderData?.orderId, orderData?.orderStep?.toString())
        }
        carAnalyticsTracker.trackCarDoorsOpened(
            carLat = car.location.latitude,
            carLng = car.location.longitude,
            carId = car.info.carId,
            orderId = getDataUseCase.order?.orderId,
            isInspection = true
        )
    }

    fun logCarSelected() {
        val carId = carData?.info?.carId ?: return

        bookingCarAnalyticLogsTracker.trackDoorsOpeningRequestScreenAppeared(carId, orderData?.orderId, orderData?.orderStep?.toString())
    }
}
