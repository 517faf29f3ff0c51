/*
 * Suspending lookup of a range string for given coordinates, wrapped in Result.
 */
package valnovia

interface ValnoViaRepository {
    suspend fun getValnoViaRange(
        latitude: Double,
        longitude: Double,
    ): Result<String>
}
