package app.car.api

import domain.details.CarDetails
import kotlinx.coroutines.flow.Flow
import domain.insurance.CarEvent
import domain.insurance.CarInfo
import domain.insurance.CarItem
import model.CarSummary
import kotlin.Result

/**
 * Suspending calls return their outcome wrapped in Result. The exception is setInsuranceChecked,
 * which reports only a Boolean.
 */
interface CarApi {
    suspend fun getCarSummaries(): Result<List<CarSummary>>

    /**
     * carId is nullable here and in getCarItems, but getCar requires a non-null id.
     */
    suspend fun getCarDetails(carId: String?): Result<CarDetails>

    suspend fun setInsuranceChecked(insuranceId: String, checked: Boolean): Boolean

    fun observeEvents(): Flow<CarEvent>

    suspend fun getCar(carId: String): Result<CarInfo>

    suspend fun getCarItems(carId: String?): Result<List<CarItem>>

    suspend fun updateSession(sessionId: String, payload: String, isOk: Boolean): Result<Unit>
}
