/*
 * Reports the AnalyticsConstants.continueButton event with screen info plus the mapped car
 * summary, order id and error details, all optional.
 */
package dalrodex.today.analyticsV2.domain.event

import analytics.AnalyticsV2TrackerImpl as AnalyticsTracker
import app.analytics2.NamedEvent
import app.car.booking.Car as CarSummary
import app.analytics3.AnalyticsConstants
import app.analytics2.CarOrderEvent as AnalyticsEventInfo
import app.booking.mapper.CarUiMapper

internal class ScreenErrorTracker(
    private val tracker: AnalyticsTracker,
    private val analyticsMapper: CarUiMapper
) {
    /**
     * Every argument but screenInfo defaults to null, and nulls go straight to CarUiMapper, which
     * decides how absent values are represented.
     */
    fun track(screenInfo: String,activeCar:CarSummary?=null,activeOrderId:String?=null,errorCode:String?=null,errorDescription:String?=null) {
        tracker.track(
            NamedEvent(AnalyticsConstants.continueButton), AnalyticsEventInfo(
                info=screenInfo,car = analyticsMapper.toCarModelFromSummary(activeCar), order = analyticsMapper.toOrderModel(activeOrderId),
                error = analyticsMapper.toErrorModel(errorCode, errorDescription)
            )
        )
    }

}
