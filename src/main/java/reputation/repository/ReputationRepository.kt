/*
 * Declares a suspending fetch of reputation data wrapped in a Result.
 */
package reputation.repository

import reputation.ReputationResponse

interface ReputationRepository {

    suspend fun getReputation(): Result<ReputationResponse>
}
