/*
 * Declares profile, bonus balance and account lifecycle operations. Each one suspends and returns
 * its outcome wrapped in Result.
 */
package app.profile.repository

import app.loyalty.BonusBalance
import app.loyalty.DeleteUserMessage
import app.loyalty.UserData

interface UserProfileRepository {
    suspend fun getBonusBalance(): Result<BonusBalance>
    suspend fun getProfile(): Result<UserData>
    suspend fun logoutAccount(): Result<Unit>
    suspend fun deleteAccount(): Result<DeleteUserMessage>
    suspend fun restoreAccount(): Result<Unit>
    suspend fun getBalance(): Result<BonusBalance>
}
