/*
 * Fetches a car model by plate number or by id, wrapped in Result.
 */
package norrelio

import kotlin.Result

interface MeltaTecRepository {
    suspend fun getCarByPlate(plateNumber: String): Result<MeltaTecModel>
    suspend fun getCarById(carId: String): Result<MeltaTecModel>
}
