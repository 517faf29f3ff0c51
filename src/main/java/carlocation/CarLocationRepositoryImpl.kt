package carlocation

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import carlocation.data.CarLocationDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import dalrodex.today.carlocation.data.db.CarLocationEntity

class CarLocationRepositoryImpl(
    private val service: CarLocationApi,
    private val carLocationDao: CarLocationDao,
    private val gson: Gson,
    private val dataStore: DataStore<Preferences>,
) : CarLocationRepository {

    /**
     * Emits the saved order id and body as one pair, or null unless both are present and the body
     * parses.
     */
    private fun getNullableCarLocationBody(): Flow<Pair<String, Feature>?> {
        return dataStore.data.map {
            val orderId = it[CarLocationKeys.ORDER_ID_KEY]
            // A saved body that cannot be read counts as missing
            val carLocation = try {
                it[CarLocationKeys.BODY_KEY]?.let { savedCarLocation ->
                    val type = object : TypeToken<Feature>() {}.type
                    gson.fromJson<Feature>(savedCarLocation, type)
                }
            } catch (e: Exception) {
                null
            }

            // A body without its order id cannot be sent, so it also yields null.
            if (orderId != null && carLocation != null) Pair(orderId, carLocation) else null
        }
    }


    override suspend fun finishCarLocation(orderId: String, carLocation: Feature) {
        service.postFinishLocation(orderId, carLocation)
    }

    /**
     * Both keys are written in one edit, so readers never see an order id paired with another
     * order's body.
     */
    override suspend fun saveCarLocationBody(orderId: String, carLocation: Feature) {
        dataStore.edit {
            it[CarLocationKeys.ORDER_ID_KEY] = orderId
            it[CarLocationKeys.BODY_KEY] = gson.toJson(carLocation)
        }
    }

    /**
     * Both keys are removed together, so the pair flow emits null afterwards.
     */
    override suspend fun removeCarLocationBody() {
        dataStore.edit {
            it.remove(CarLocationKeys.ORDER_ID_KEY)
            it.remove(CarLocationKeys.BODY_KEY)
        }
    }

    /**
     * Each stored body is posted first and cleared only after the post returns; if the post
     * throws, the body stays stored.
     */
    override suspend fun resendCarLocationBody() {
        getCarLocationBodies().collect {
            val (orderId, carLocation) = it!!
            finishCarLocation(orderId = orderId, carLocation = carLocation)
            removeCarLocationBody()
        }
    }

    override suspend fun isFinishLocationAvailable(orderId: String): CarLocationResponse {
        return service.getFinishLocationAvailable(orderId)
    }

    /**
     * Repeated DataStore emissions with an equal pair are dropped, so one stored body is not
     * handled twice in a row.
     */
    override fun getCarLocationBodies(): Flow<Pair<String, Feature>?> {
        return getNullableCarLocationBody().distinctUntilChanged()
    }

    override suspend fun clearCarLocations() {
        carLocationDao.clear()
    }

    override suspend fun getCarLocation(): CarLocationEntity? {
        return carLocationDao.getCarLocation()
    }
}
