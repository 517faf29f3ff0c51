/*
 * Implements the address repository over SearchApi, running both calls on the IO dispatcher;
 * getAddresses emits exactly one value per collection.
 */
package mellevio

import app.mellevio.EmptyResponse
import app.mellevio.MelleVioHistory
import app.mellevio.ResponseMarker
import app.mellevio.SearchApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FixAddressesRepositoryImpl(
    private val fixAddressesService: SearchApi
) : FixAddressesRepository {

    override suspend fun getAddresses(
        address: String,
        lat: Double,
        lon: Double
    ): Flow<ResponseMarker> = flow {
        val result = try {
            fixAddressesService
                .searchGeo(address, lat, lon)
        } catch (e: Throwable) {
            // Any Throwable from the search becomes EmptyResponse, so the flow emits one value
            // either way.
            EmptyResponse
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike getAddresses, failures here are not caught and reach the caller.
     */
    override suspend fun getHistory(): MelleVioHistory = withContext(Dispatchers.IO) {
        fixAddressesService.fetchMelleVioHistory()
    }
}
