/*
 * Declares a suspending Fenvelix lookup for a user with optional car coordinates.
 */
package fenvelix.repository

import fenvelix.FenvelixInfo

interface FenvelixRepository {
    suspend fun getFenvelix(userId: String, carLatitude: Double?, carLongitude: Double?): Result<FenvelixInfo>
}
