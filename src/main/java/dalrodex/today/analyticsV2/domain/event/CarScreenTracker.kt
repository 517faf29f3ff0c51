/*
 * Reports the AnalyticsConstants.retakePhotoButton event with screen info plus the mapped car
 * summary and order id, building a new NamedEvent on each call.
 */
package dalrodex.today.analyticsV2.domain.event

import analytics.AnalyticsV2TrackerImpl as AnalyticsTracker
import app.analytics2.NamedEvent
import app.car.booking.Car as CarSummary
import app.analytics3.AnalyticsConstants
import app.analytics2.CarOrderEvent as AnalyticsEventInfo
import app.booking.mapper.CarUiMapper

internal class CarScreenTracker(
    private val tracker: AnalyticsTracker,
    private val analyticsMapper: CarUiMapper
) {
    /**
     * Unlike ScreenErrorTracker, no error model is attached and both nullable arguments must be
     * passed.
     */
    fun track(screenInfo: String, activeCar: CarSummary?, activeOrderId: String?) {
        tracker.track(
            NamedEvent(AnalyticsConstants.retakePhotoButton), AnalyticsEventInfo(
                info = screenInfo,
                car = analyticsMapper.toCarModelFromSummary(activeCar),
                order = analyticsMapper.toOrderModel(activeOrderId)
            )
        )
    }
}
