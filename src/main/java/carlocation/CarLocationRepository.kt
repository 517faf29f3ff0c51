package carlocation

import kotlinx.coroutines.flow.Flow
import dalrodex.today.carlocation.data.db.CarLocationEntity
import carlocation.Point as Feature

/**
 * The car's finish location: the body kept until it is sent, the server's check and the stored
 * location of the last order.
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
