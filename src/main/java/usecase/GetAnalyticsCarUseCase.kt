package usecase

import app.analytics2.CarAnalyticsData
import app.booking.mapper.CarUiMapper
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

/** The analytics' car of the last order (the events' "car" group). */
class GetAnalyticsCarUseCase(private val mapper: CarUiMapper) {
    operator fun invoke(lastOrderCar: LastOrderCarEntity): CarAnalyticsData? =
        mapper.toCarWithOrder(lastOrderCar)?.first
}
