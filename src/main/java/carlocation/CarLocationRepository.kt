package carlocation

import dalrodex.today.carlocation.data.db.CarLocationEntity
import kotlinx.coroutines.flow.Flow

/**
 * The finish location of an order: sent to the server, or kept in the data store until it can be.
 */
interface CarLocationRepository {
    suspend fun finishCarLocation(orderId: String, carLocation: Feature)
    suspend fun saveCarLocationBody(orderId: String, carLocation: Feature)
    suspend fun removeCarLocationBody()
    suspend fun resendCarLocationBody()
    suspend fun isFinishLocationAvailable(orderId: String): CarLocationResponse
    fun getCarLocationBodies(): Flow<Pair<String, Feature>?>
    suspend fun clearCarLocations()
    suspend fun getCarLocation(): CarLocationEntity?
}
