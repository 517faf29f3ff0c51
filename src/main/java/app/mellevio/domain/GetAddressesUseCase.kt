/*
 * Maps each emitted query string to the repository's address flow, reusing the one location passed
 * when search is called.
 */
package app.mellevio.domain

import android.location.Location
import app.mellevio.ResponseMarker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import mellevio.FixAddressesRepository

/** Searches addresses for each query near the user's location (0, 0 when it is unknown). */
class GetAddressesUseCase(private val fixAddressesRepository: FixAddressesRepository) {

    /**
     * flatMapLatest cancels the search for an older query as soon as a newer query arrives, so
     * only the latest query's results are emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun search(queries: Flow<String>, location: Location?): Flow<ResponseMarker> =
        queries.flatMapLatest { query ->
            fixAddressesRepository.getAddresses(query, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
        }
}
