/*
 * Copies a last-order car entity field by field into the analytics car payload, one to one, with
 * no conversion, defaulting or filtering of any value.
 */
package app.tariff.mapping

import app.analytics2.CarAnalyticsData
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

class LastOrderCarMapper {

    fun mapLastOrderCar(
        params: LastOrderCarEntity
    ): CarAnalyticsData {
        return CarAnalyticsData(
            carId = params.carId,
            lat = params.lat,
            lon = params.lon,
            model = params.model,
            number = params.number,
            fuel = params.fuel,
            walktime = params.walktime,
            distance = params.distance,
        )
    }

}
