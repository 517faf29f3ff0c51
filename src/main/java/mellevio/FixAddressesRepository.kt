/*
 * Declares a search for fixed addresses near a coordinate, emitted as a flow, plus a history
 * fetch.
 */
package mellevio

import app.mellevio.MelleVioHistory
import app.mellevio.ResponseMarker
import kotlinx.coroutines.flow.Flow

interface FixAddressesRepository {

    suspend fun getAddresses(
        address: String,
        lat: Double,
        lon: Double
    ): Flow<ResponseMarker>

    suspend fun getHistory(): MelleVioHistory
}
