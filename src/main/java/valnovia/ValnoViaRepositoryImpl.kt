/*
 * Delegates the coordinate lookup to the injected service and keeps only the range string.
 */
package valnovia

import app.tariff2.NightTimeRangeApi

class ValnoViaRepositoryImpl(
    private val service: NightTimeRangeApi
) : ValnoViaRepository {
    override suspend fun getValnoViaRange(latitude: Double, longitude: Double): Result<String> {
        return service.fetchNightTimeRange(latitude, longitude).map { it.range }
    }
}
