/*
 * Sends the tariff_info_tapped analytics event through the injected tracker with a CarOrderEvent
 * holding screen info, car, order and error details. Both methods build the same payload. They
 * differ only in the car type they accept, and each passes it to a different CarUiMapper method.
 */
package dalrodex.today.analyticsV2.domain.event

import analytics.AnalyticsV2TrackerImpl as AnalyticsTracker
import app.analytics2.NamedEvent
import app.car.booking.Car as CarSummary
import preview.Car
import app.analytics2.CarOrderEvent as AnalyticsEventInfo
import app.booking.mapper.CarUiMapper

internal class AlteVelTracker(
    private val tracker: AnalyticsTracker,
    private val analyticsMapper: CarUiMapper
) {
    /**
     * Created once and shared by both methods, so both report under this single event name.
     */
    private val alteVelEvent = NamedEvent(eventName = "tariff_info_tapped")

    /**
     * Every argument but screenInfo defaults to null, so callers can report without car, order or
     * error data.
     */
    fun trackTariffError(
        screenInfo: String,
        car: Car? = null,
        orderId: String? = null,
        errorCode:String?=null,
        errorDescription:String?=null
    ) {
        tracker.track(alteVelEvent, AnalyticsEventInfo(
            info = screenInfo,
            car = analyticsMapper.toCarModel(car),
            order = analyticsMapper.toOrderModel(orderId),
            error = analyticsMapper.toErrorModel(errorCode,errorDescription)))
    }

    fun trackCarError(
        screenInfo: String,
        activeCar: CarSummary?,
        activeOrderId: String?,
        errorCode:String?,
        errorDescription:String?
    ) {
        tracker.track(alteVelEvent, AnalyticsEventInfo(
            info = screenInfo,
            car = analyticsMapper.toCarModelFromSummary(activeCar),
            order = analyticsMapper.toOrderModel(activeOrderId),
            error = analyticsMapper.toErrorModel(errorCode,errorDescription)))
    }
}
