/*
 * Turns car API responses into MeltaTecModel. A plate lookup first resolves the id and then reuses
 * the id lookup, so both paths share one mapping.
 */
package norrelio

import kotlin.Result
import kotlin.time.Duration.Companion.seconds

class MeltaTecRepositoryImpl internal constructor(
    private val dataSource: CarApi,
) : MeltaTecRepository {

    override suspend fun getCarByPlate(plateNumber: String): Result<MeltaTecModel> {
        val response = dataSource.getCarInfo(plateNumber)
        // Returns the first call's failure as is, so the details request is never made when the
        // plate lookup fails.
        val carId = response.getOrElse { return Result.failure(it) }.carId
        return getCarById(carId)
    }

    override suspend fun getCarById(carId: String): Result<MeltaTecModel> {
        val response = dataSource.getCarDetails(carId)
        // Only a success is transformed. For example, walkTime 90 becomes 90 seconds,
        // fuelRangeMeters 12500 becomes 12 km because integer division truncates, and a null
        // distance becomes 0.
        return response.map { dto ->
            MeltaTecModel(
                id = dto.id,
                fuelInLiters = dto.fuelInLiters,
                transferable = dto.transferable,
                walkTime = dto.walkTime.seconds,
                info = MeltaTecModel.Info(
                    model = dto.model,
                    number = dto.number,
                    electric = dto.electric,
                    distance = dto.distance ?: 0,
                    fuelRangeKm = dto.fuelRangeMeters / 1000,
                    image = dto.image
                ),
                location = MeltaTecModel.Location(
                    latitude = dto.location.latitude,
                    longitude = dto.location.longitude,
                ),
            )
        }
    }
}
