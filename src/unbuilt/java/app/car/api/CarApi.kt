package app.car.api

import a40.CarDetails
import kotlinx.coroutines.flow.Flow
import x30.CarEvent
import x30.CarInfo
import x30.CarItem
import x30.CarSummary
import yk.Result2

/**
 * Suspending calls return their outcome wrapped in Result2. The exception is setInsuranceChecked,
 * which reports only a Boolean.
 */
interface CarApi {
    suspend fun getCarSummaries(): Result2<List<CarSummary>>

    /**
     * carId is nullable here and in getCarItems, but getCar requires a non-null id.
     */
    suspend fun getCarDetails(carId: String?): Result2<CarDetails>

    suspend fun setInsuranceChecked(insuranceId: String, checked: Boolean): Boolean

    fun observeEvents(): Flow<CarEvent>

    suspend fun getCar(carId: String): Result2<CarInfo>

    suspend fun getCarItems(carId: String?): Result2<List<CarItem>>

    suspend fun updateSession(sessionId: String, payload: String, isOk: Boolean): Result2<Unit>
}
