/*
 * Converts booking, last-order and partner location data into analytics and UI models, keeping no
 * state between calls. Each analytics method returns null when its key input is null: the car, the
 * error code, the last order or the order id. The two UI mappers always return an object, and its
 * fields stay null when the input is missing.
 */
package app.booking.mapper

import app.analytics2.AnalyticsError
import app.analytics2.AnalyticsOrder
import app.analytics2.CarAnalyticsData
import app.car.booking.Car
import proil.ProilErrorUiModel
import proil.ProilEventLocationUiModel
import proil.ProilUiModel
import dalrodex.today.data.lastorder.model.LastOrderCarEntity
import dalrodex.today.refuel.presentation.proilwebview.ProilEventLocation
import dalrodex.today.refuel.presentation.proilwebview.ProilLocationPayload

class CarUiMapper {

    /**
     * walkTime is read as a duration and cut down to whole minutes, so 4 min 50 s is logged as 4.
     */
    fun toCarModel(car: preview.Car?): CarAnalyticsData? {
        return car?.let {
            CarAnalyticsData(
                carId = it.id,
                lat = it.location.lat,
                lon = it.location.lon,
                model = it.info.model,
                number = it.info.number,
                fuel = it.fuel,
                walktime = it.walkTime.inWholeMinutes.toInt(),
                distance = it.info.distance
            )
        }
    }

    /**
     * Reads the summary Car, whose location already holds an int walk time that is passed through
     * with no minute conversion.
     */
    fun toCarModelFromSummary(car: Car?): CarAnalyticsData? {
        return car?.let {
            CarAnalyticsData(
                carId = it.info.carId,
                lat = it.location.lat,
                lon = it.location.lon,
                model = it.info.model,
                number = it.info.number,
                fuel = it.fuelInfo.fuel,
                walktime = it.location.walkTime,
                distance = it.info.distance
            )
        }
    }

    /**
     * An error is built only when a code exists, so a description without a code is dropped.
     */
    fun toErrorModel(errorCode: String?, errorDescription: String?): AnalyticsError? {
        return errorCode?.let { AnalyticsError(code = it, description = errorDescription) }
    }

    /**
     * Returns the car and its order as a pair, or null when there is no entity. The user-set
     * coordinates default to null and go only into the car data.
     */
    fun toCarWithOrder(
        lastOrderCarEntity: LastOrderCarEntity?,
        userSetLat: Double? = null,
        userSetLon: Double? = null,
    ): Pair<CarAnalyticsData, AnalyticsOrder>? {
        return lastOrderCarEntity?.let { it ->
            val carData = CarAnalyticsData(
                carId = it.carId,
                lat = it.lat,
                lon = it.lon,
                model = it.model,
                number = it.number,
                fuel = it.fuel,
                walktime = it.walktime,
                distance = it.distance,
                userSetLat = userSetLat,
                userSetLon = userSetLon
            )
            val orderData = AnalyticsOrder(
                orderId = it.orderId
            )
            carData to orderData
        }
    }

    fun toOrderModel(orderId: String?, orderState: String? = null): AnalyticsOrder? {
        // The order state may be null, but a null order id yields no model at all.
        return orderId?.let { AnalyticsOrder(orderId = it, state = orderState) }
    }

    /**
     * Always returns a model, even for null input, so callers get an error object whose code and
     * description are null rather than no error object.
     */
    internal fun toProilUiModel(proilData: ProilLocationPayload?): ProilUiModel {
        return ProilUiModel(
            partnerName = proilData?.partnerName,
            error = ProilErrorUiModel(
                code = proilData?.error?.code,
                description = proilData?.error?.description
            )
        )
    }

    fun toEventLocationModel(proilEventLocation: ProilEventLocation?): ProilEventLocationUiModel {
        return ProilEventLocationUiModel(
            latitude = proilEventLocation?.latitude,
            longitude = proilEventLocation?.longitude,
            address = proilEventLocation?.address
        )
    }
}
