/*
 * Describes a session that hands out current booking objects through nullable getters, streams
 * status, order, event and city data, and runs suspend operations that report success or failure
 * through Result. It also takes an error callback and has a suspend shutdown.
 */
package app.order.repository

import app.car.booking.BookCarRequestModel
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.CarStatus
import app.car.booking.MelleVioOrderInfo
import app.car.booking.CyviRioData
import app.car.booking.OrderDetails
import app.car.booking.Receipt
import app.car.booking.RentMode
import app.car.booking.StartBookingCar
import app.car.booking.UserSelfie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DriverSession {
    fun getProvider(): Car?
    fun getLocationTracker(): CarOrder?
    fun getConfig(): RentMode?
    fun getSettings(): Receipt?

    fun isConnected(): Boolean
    fun isActive(): Boolean

    /**
     * Each StateFlow always has a current value, which may be null. The plain Flow from
     * getOrderFlow has no current value to read.
     */
    fun getStatusFlow(): StateFlow<MelleVioOrderInfo?>
    fun getOrderFlow(): Flow<CarStatus>
    fun getEventFlow(): StateFlow<CyviRioData?>
    fun getCityFlow(): StateFlow<String?>

    suspend fun getToken(): String?

    suspend fun saveModel(model: BookCarRequestModel, version: Int): Result<StartBookingCar>
    suspend fun fetchSession(): Result<OrderDetails?>

    /**
     * Coordinates may be null here, unlike in fetchNearestLocation.
     */
    suspend fun fetchNearbyCars(latitude: Double?, longitude: Double?): Result<CarStatus>
    suspend fun fetchNearestLocation(lat: Double, lon: Double): Result<UserSelfie>

    suspend fun updateOrderLocation(orderId: String, latitude: Double?, longitude: Double?): Result<Unit>

    fun setErrorCallback(exceptionCallback: (Exception) -> Unit)
    suspend fun shutdown()
}
